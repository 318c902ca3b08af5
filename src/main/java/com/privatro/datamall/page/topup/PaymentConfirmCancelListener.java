package com.privatro.datamall.page.topup;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class PaymentConfirmCancelListener implements k {
    private PaymentConfirmRunnable confirmTask;

    PaymentConfirmCancelListener(PaymentConfirmRunnable confirmTask) {
        this.confirmTask = confirmTask;
    }

    @Override
    public final void a(g sweetAlertDialog) {
        String msg = confirmTask.outer.activity.tag;
        // Only cancels the dialog; no payment call is made.
        sweetAlertDialog.cancel();
    }
}
