/*
 * Receives the reply to a web-payment request made for PaymentMethodByWeb, and also serves as the
 * click handler of its error dialog. On code 0 it stores the returned config as the activity's
 * balanceRequest and loads the payment page from the config's label and value. On any other code
 * it saves the mapped error message with the transaction record and shows it in a dialog whose
 * confirm button finishes the activity.
 */
package com.privatro.datamall.page.topup;

import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ConfigHolder;
import com.privatro.dmsdk.callback.ModelResultCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import java.io.UnsupportedEncodingException;

class PaymentMethodByWebCallback implements ModelResultCallback, OnSweetClickListener {
    final PaymentMethodByWeb webActivity;

    PaymentMethodByWebCallback(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onResult(int returnCode, ConfigHolder config) {
        // Dismissed before either branch, so the processing dialog is gone whatever the reply.
        webActivity.processingDialog.dismissWithAnimation();
        if (returnCode == 0) {
            webActivity.balanceRequest = config;

            try {
                AppLog.getInstance();
                AppLog.logInfo("PaymentMethodByWeb", "Topup");
                // If this throws UnsupportedEncodingException, only the stack trace is printed; no
                // error dialog is shown and the activity stays open.
                webActivity.loadPaymentPage(config.label, config.value);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }
        ErrorMessages.getInstance();
        String msg = ErrorMessages.getErrorMessage(webActivity, returnCode);
        // The same message is recorded first and then shown to the user.
        webActivity.saveTransactionRecord(msg);
        webActivity.createDialog(msg).setConfirmClickListener(this).show();
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        webActivity.finish();
    }
}
