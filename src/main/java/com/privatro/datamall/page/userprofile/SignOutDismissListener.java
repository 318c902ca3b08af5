package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Only dismisses the dialog it is attached to. Nothing else happens on the tap.
 */
final class SignOutDismissListener implements k {

	private UserProfileFragment fragment;
	
	SignOutDismissListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a(g sDialog) {
		sDialog.dismiss();
	}
}
