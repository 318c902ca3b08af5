/*
 * Handles a tap on the other-payment option. It returns at once when
 * PlanInvoiceActivity.isClickAllowed refuses; otherwise it hands OpenOtherPaymentRunnable to
 * StatusBarTinter.runWhenReady.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

import com.statusbar.tint.StatusBarTinter;

final class OtherPaymentClickListener implements View.OnClickListener {
    final PlanInvoiceActivity activity;

    OtherPaymentClickListener(PlanInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!PlanInvoiceActivity.isClickAllowed(activity))
            return;

        OpenOtherPaymentRunnable runnable = new OpenOtherPaymentRunnable(this);
        StatusBarTinter.getInstance().runWhenReady(activity, runnable);
    }
}
