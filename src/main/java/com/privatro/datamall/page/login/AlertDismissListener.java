package com.privatro.datamall.page.login;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Dialog handler that only calls a() on the dialog and does nothing more.
 */
final class AlertDismissListener implements k {
	private ForgetPasswordSmsResetFragment fragment; 
	AlertDismissListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void a(g sDialog) {
		sDialog.a();
	}

}
