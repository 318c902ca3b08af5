package com.privatro.datamall.page.topup;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class WebPaymentExitListener implements k {
    private PaymentMethodByWeb webActivity;

    WebPaymentExitListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void a(g dialog) {
        // Stops loading and dismisses the progress dialog before finishing the activity.
        webActivity.webView.stopLoading();
        webActivity.progressDialog.dismiss();
        dialog.dismiss();
        webActivity.finish();
    }
}
