package com.privatro.datamall.page.topup;

import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ConfigHolder;
import com.privatro.dmsdk.callback.ModelResultCallback;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

import java.io.UnsupportedEncodingException;

/**
 * Handles the payment-config result and is also the listener for its own error dialog, which
 * finishes the activity.
 */
class PaymentMethodByWebCallback implements ModelResultCallback, k {
    final PaymentMethodByWeb webActivity;

    PaymentMethodByWebCallback(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onResult(int returnCode, ConfigHolder config) {
        webActivity.progressDialog.a();
        // On returnCode 0 the config is stored before the page loads from its label and value.
        if (returnCode == 0) {
            webActivity.paymentConfig = config;

            try {
                AppLog.getInstance();
                AppLog.logInfo("PaymentMethodByWeb", "Topup");
                webActivity.loadPaymentPage(config.label, config.value);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }
        ErrorMessages.getInstance();
        String msg = ErrorMessages.getErrorMessage(webActivity, returnCode);
        webActivity.reportError(msg);
        webActivity.createErrorDialog(msg).b(this).show();
    }

    @Override
    public void a(g dialog) {
        webActivity.finish();
    }
}
