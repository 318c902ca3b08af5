package com.privatro.datamall.page.topup;

import com.privatro.ctm.sdkdatamall.R;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;

final class PaymentSuccessRunnable implements Runnable {
    final PaymentMethodByWeb webActivity;

    PaymentSuccessRunnable(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void run() {
        // Skips the dialog when the activity is already finishing, because showing a dialog on a
        // finishing activity can fail.
        if (!webActivity.isFinishing()) {
            webActivity.successDialog = new g(webActivity, 2).a(webActivity.getString(R.string.general_thank_you))
                    .b(webActivity.getString(R.string.payinweb_finish))
                    .d(webActivity.getString(R.string.invoice_back_to_home))
                    .b(new PaymentSuccessDismissListener(this));
            // The dialog cannot be cancelled, so leaving it goes through the dismiss listener's
            // navigation.
            webActivity.successDialog.setCancelable(false);
            webActivity.successDialog.show();
        }
    }
}
