/*
 * Dialog button listener that dismisses the web screen's processing and result dialogs when they
 * are shown, and then the clicked dialog. It then resets purchaseLoopCount to 0 and shows the
 * processing dialog again with false.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class ResetDialogListener implements OnSweetClickListener {
	private PaymentMethodByWeb web;

	ResetDialogListener(PaymentMethodByWeb host) {
		web = host;
	}

	@Override
	public final void onClick(SweetAlertDialog dialog) {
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
		web.showProcessingDialog(false);
	}
}
