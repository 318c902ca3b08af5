package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Dialog handler that only calls dismissWithAnimation() on the dialog and does nothing more.
 */
final class AlertDismissListener implements OnSweetClickListener {
	private ForgetPasswordSmsResetFragment fragment; 
	AlertDismissListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void onClick(SweetAlertDialog sDialog) {
		sDialog.dismissWithAnimation();
	}

}
