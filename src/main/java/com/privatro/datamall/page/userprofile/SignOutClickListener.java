package com.privatro.datamall.page.userprofile;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;

/**
 * Asks for confirmation before signing out. Cancel only closes the dialog, while Confirm hands
 * over to SignOutResultListener.
 */
final class SignOutClickListener implements View.OnClickListener {
	
	final UserProfileFragment fragment;
	
	SignOutClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		new g(fragment.getActivity(), 3).a(fragment.getString(R.string.title_signout) + "?")
		.c(fragment.getString(R.string.title_cancel))
		.a(new SignOutCancelListener(this)).d(fragment.getString(R.string.title_confirm))
		.b(new SignOutResultListener(this)).show();
	}
}
