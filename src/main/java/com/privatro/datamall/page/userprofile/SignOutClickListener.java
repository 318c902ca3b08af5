package com.privatro.datamall.page.userprofile;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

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
		new SweetAlertDialog(fragment.getActivity(), 3).setTitleText(fragment.getString(R.string.title_signout) + "?")
		.setCancelText(fragment.getString(R.string.title_cancel))
		.setCancelClickListener(new SignOutCancelListener(this)).setConfirmText(fragment.getString(R.string.title_confirm))
		.setConfirmClickListener(new SignOutResultListener(this)).show();
	}
}
