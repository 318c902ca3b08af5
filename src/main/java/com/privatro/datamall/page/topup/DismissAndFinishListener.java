package com.privatro.datamall.page.topup;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Button listener for failed payments other than 403 and 403001. It closes the dialog and ends the
 * payment activity without opening another one.
 */
final class DismissAndFinishListener implements k {
	private PaymentResultHandler parent;

	DismissAndFinishListener(PaymentResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void a(g sweetAlertDialog) {
		sweetAlertDialog.cancel();
		parent.web.finish();
	}
}
