/*
 * Opens PlanCurrencyActivity for result under request code 36728, so the invoice activity receives
 * the result tagged with that code.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

final class OpenCurrencyRunnable implements Runnable {
    private PlanInvoiceActivity activity = null;

    OpenCurrencyRunnable(PlanInvoiceActivity activty) {
        this.activity = activty;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, PlanCurrencyActivity.class);
        activity.startActivityForResult(intent, 36728);
    }
}
