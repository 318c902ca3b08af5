/*
 * Dismisses the dialog with its animation, then fires the fragment's resend button click, so a
 * retry reruns exactly the handler attached to that button.
 */
package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class AlertRetryListener implements OnSweetClickListener {

	private ForgetPasswordSmsResetFragment fragment; 
	AlertRetryListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void onClick(SweetAlertDialog sDialog) {
		sDialog.dismissWithAnimation();
			fragment.resendButton.callOnClick();
	}

}
