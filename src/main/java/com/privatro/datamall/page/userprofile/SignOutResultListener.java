package com.privatro.datamall.page.userprofile;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.CodeListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Serves two roles. As the confirm handler it closes the dialog and starts signOut, and as the
 * CodeListener given to signOut it passes the result code to UserProfileFragment.
 */
class SignOutResultListener implements CodeListener, OnSweetClickListener {

	final SignOutClickListener owner;

	SignOutResultListener(SignOutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCode(int ec) {
		owner.fragment.onSignOutResult(ec);
	}

	@Override
	public final void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
		AppLogic.getInstance().signOut(this);
	}

}
