package com.privatro.datamall.page.login;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Dialog handler that closes the page by finishing the hosting activity.
 */
final class AlertFinishListener implements k {

	private ForgetPasswordSmsResetFragment fragment; 
	AlertFinishListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void a(g sDialog) {
		sDialog.a();
		// This runs after sDialog.a(), so the dialog is handled before the activity finishes.
		fragment.getActivity().finish();
	}

}
