package com.privatro.datamall.page.topup;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Closes any open dialogs, resets the purchase loop counter to 0 and starts payment again with
 * initPayment(false).
 */
final class ResetDialogListener implements k {
	private PaymentMethodByWeb web;

	ResetDialogListener(PaymentMethodByWeb host) {
		web = host;
	}

	@Override
	public final void a(g dialog) {
		// The null and isShowing checks let this run when either dialog was never created or is
		// already closed.
		if ((web.processingDialog != null)
		        && (web.processingDialog.isShowing())) {
			web.processingDialog.dismiss();
		}

		if ((web.resultDialog != null)
		        && (web.resultDialog.isShowing())) {
			web.resultDialog.dismiss();
		}

		dialog.dismiss();
		web.purchaseLoopCount = 0;
		web.initPayment(false);
	}
}
