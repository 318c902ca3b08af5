package com.privatro.datamall.page.login;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Dialog handler that retries by running resendButton's click listener.
 */
final class AlertRetryListener implements k {

	private ForgetPasswordSmsResetFragment fragment; 
	AlertRetryListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void a(g sDialog) {
		sDialog.a();
			// callOnClick runs the same listener as a real tap on the button.
			fragment.resendButton.callOnClick();
	}

}
