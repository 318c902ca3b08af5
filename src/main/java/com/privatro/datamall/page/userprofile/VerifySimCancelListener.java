package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Button handler of the verified SIM warning dialog. It acts only on the dialog and starts nothing
 * else.
 */
final class VerifySimCancelListener implements k {

	private VerifySimClickListener owner;
	
	VerifySimCancelListener(VerifySimClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void a(g sweetAlertDialog) {
		
		sweetAlertDialog.a();
	}
}
