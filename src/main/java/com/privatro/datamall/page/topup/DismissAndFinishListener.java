/*
 * Confirm-button listener for a payment result dialog: it cancels the clicked dialog, then
 * finishes the web payment screen held by the parent handler.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class DismissAndFinishListener implements OnSweetClickListener {
	private PaymentResultHandler parent;

	DismissAndFinishListener(PaymentResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.cancel();
		parent.web.finish();
	}
}
