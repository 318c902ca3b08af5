package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Button handler of the verified SIM warning dialog. It acts only on the dialog and starts nothing
 * else.
 */
final class VerifySimCancelListener implements OnSweetClickListener {

	private VerifySimClickListener owner;
	
	VerifySimCancelListener(VerifySimClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(SweetAlertDialog sweetAlertDialog) {
		
		sweetAlertDialog.dismissWithAnimation();
	}
}
