/*
 * Cancel button of the stored-card payment confirmation dialog built by PaymentConfirmRunnable. It
 * cancels that dialog and does not place any payment order.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class PaymentConfirmCancelListener implements OnSweetClickListener {
    private PaymentConfirmRunnable confirmTask;

    PaymentConfirmCancelListener(PaymentConfirmRunnable confirmTask) {
        this.confirmTask = confirmTask;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        String msg = confirmTask.outer.activity.simpleClassName;
        sweetAlertDialog.cancel();
    }
}
