/*
 * Receives the web payment result and decides what the web payment screen does next. The raw
 * result is first mapped by ErrorCodeMapper. Code 0 dismisses the processing dialog, stores the
 * returned config in balanceRequest and loads the payment page from its label and value. Code 501
 * saves a transaction record and starts a plan sync whose errors go to PaymentErrorHandler, which
 * also dismisses the processing dialog; a nonzero return from syncPlans goes to handleError
 * instead. Every other code dismisses the processing dialog and shows a message dialog. Its button
 * either signs out through onClick or closes the screen through DismissAndFinishListener.
 */
package com.privatro.datamall.page.topup;

import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.ConfigHolder;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.dmsdk.callback.WebResultCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import java.io.UnsupportedEncodingException;

class PaymentResultHandler implements WebResultCallback, OnSweetClickListener {
	final PaymentMethodByWeb web;

	PaymentResultHandler(PaymentMethodByWeb web) {
		this.web = web;
	}

	@Override
	public final void onResultWebPay(
	        int result,
	        ConfigHolder data) {
		int code = ErrorCodeMapper.mapErrorCode(result);

		if (code == 0) {
			web.processingDialog.dismissWithAnimation();
			web.balanceRequest = data;

			try {
				web.loadPaymentPage(data.label, data.value);
			}
			catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
			}
		}
		else {
			String message = ErrorMessages.getInstance().getErrorMessage(web,
			        code);

			if (code == 501) {
				web.saveTransactionRecord(message);

				int syncResult = PlanManager.getInstance().syncPlans(
				        new PaymentErrorHandler(this, message));

				if (syncResult != 0) {
					web.handleError(syncResult);
				}
			}
			else {
				SweetAlertDialog dialog;

				// 403 and 403001 save no record, and their button leads to sign-out through onClick().
				if ((code == 403)
				        || (code == 403001)) {
					web.processingDialog.dismissWithAnimation();
					dialog = web.createDialog(message).setConfirmClickListener(
					        PaymentResultHandler.this);
				}
				else {
					web.processingDialog.dismissWithAnimation();
					web.saveTransactionRecord(message);
					dialog = web.createDialog(message).setConfirmClickListener(
					        new DismissAndFinishListener(
					                PaymentResultHandler.this));
				}

				dialog.show();
			}
		}
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		AppLogic logic = AppLogic.getInstance();

		// RedirectToLoginHandler gets the clicked dialog so it can dismiss it once sign-out
		// reports back.
		logic.signOut(new RedirectToLoginHandler(this, sDialog));
	}
}
