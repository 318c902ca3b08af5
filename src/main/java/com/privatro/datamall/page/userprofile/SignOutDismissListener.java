package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Only dismisses the dialog it is attached to. Nothing else happens on the tap.
 */
final class SignOutDismissListener implements OnSweetClickListener {

	private UserProfileFragment fragment;
	
	SignOutDismissListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(SweetAlertDialog sDialog) {
		sDialog.dismiss();
	}
}
