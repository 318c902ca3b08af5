/*
 * Confirm button of the success dialog that PaymentOrderCallback shows for transaction version 2.
 * It opens PlanInvoiceActivity and finishes the payment selection screen.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.page.browsing.PlanInvoiceActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class PaymentInvoiceRedirectListener implements OnSweetClickListener {
    private PaymentOrderCallback callback;

    PaymentInvoiceRedirectListener(PaymentOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        Intent intent = new Intent(callback.activity, PlanInvoiceActivity.class);
        // With CLEAR_TOP, if a PlanInvoiceActivity already exists in the task, the activities
        // above it are removed instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }
}
