/*
 * Shows the thank-you dialog after a web payment succeeds and stores it in the activity's
 * successDialog, where other code can reach it.
 */
package com.privatro.datamall.page.topup;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class PaymentSuccessRunnable implements Runnable {
    final PaymentMethodByWeb webActivity;

    PaymentSuccessRunnable(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void run() {
        // Skipped once the activity is finishing, because its window is about to go away.
        if (!webActivity.isFinishing()) {
            webActivity.successDialog = new SweetAlertDialog(webActivity, 2).setTitleText(webActivity.getString(R.string.general_thank_you))
                    .setContentText(webActivity.getString(R.string.payinweb_finish))
                    .setConfirmText(webActivity.getString(R.string.invoice_back_to_home))
                    .setConfirmClickListener(new PaymentSuccessDismissListener(this));
            // Made non-cancelable, so neither Back nor an outside tap closes it; only the confirm
            // button does.
            webActivity.successDialog.setCancelable(false);
            webActivity.successDialog.show();
        }
    }
}
