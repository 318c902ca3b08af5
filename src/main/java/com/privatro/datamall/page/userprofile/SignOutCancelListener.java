package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Cancel handler of the sign-out dialog. It only dismisses the dialog and starts no sign out.
 */
final class SignOutCancelListener implements OnSweetClickListener {

	private SignOutClickListener owner;
	
	SignOutCancelListener(SignOutClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}
}
