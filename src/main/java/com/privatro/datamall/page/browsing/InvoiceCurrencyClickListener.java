package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Currency of the invoice: opens the currency picker.
 */
final class InvoiceCurrencyClickListener implements View.OnClickListener {
    private PlanInvoiceActivity activity;

    InvoiceCurrencyClickListener(PlanInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new OpenCurrencyRunnable(activity).run();
    }
}
