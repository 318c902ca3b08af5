package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Dialog handler that closes the page by finishing the hosting activity.
 */
final class AlertFinishListener implements OnSweetClickListener {

	private ForgetPasswordSmsResetFragment fragment; 
	AlertFinishListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void onClick(SweetAlertDialog sDialog) {
		sDialog.dismissWithAnimation();
		// This runs after sDialog.dismissWithAnimation(), so the dialog is handled before the activity finishes.
		fragment.getActivity().finish();
	}

}
