package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Cancel handler of the sign-out dialog. It only dismisses the dialog and starts no sign out.
 */
final class SignOutCancelListener implements k {

	private SignOutClickListener owner;
	
	SignOutCancelListener(SignOutClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void a(g sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}
}
