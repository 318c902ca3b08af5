package com.privatro.datamall.page.userprofile;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.CodeListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Serves two roles. As the confirm handler it closes the dialog and starts signOut, and as the
 * CodeListener given to signOut it passes the result code to UserProfileFragment.
 */
class SignOutResultListener implements CodeListener, k {

	final SignOutClickListener owner;

	SignOutResultListener(SignOutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCode(int ec) {
		UserProfileFragment.onSignOutResult(owner.fragment, ec);
	}

	@Override
	public final void a(g sweetAlertDialog) {
		sweetAlertDialog.dismiss();
		AppLogic.getInstance().signOut(this);
	}

}
