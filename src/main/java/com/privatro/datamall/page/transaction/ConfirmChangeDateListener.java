/*
 * Runs when the reminder dialog is confirmed: it closes the dialog and opens
 * TransactionChangeInvoiceActivity. It carries the display text, the effective date and both plan
 * objects, read from the calendar activity through the owning ChangeDateClickListener.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class ConfirmChangeDateListener implements OnSweetClickListener {
    private ChangeDateClickListener owner;

    ConfirmChangeDateListener(ChangeDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        Intent changePeriodIntent = new Intent(owner.activity, TransactionChangeInvoiceActivity.class);
        changePeriodIntent.putExtra("date", owner.activity.effectiveText);
        changePeriodIntent.putExtra("dateExtra", owner.activity.effectiveDate);
        changePeriodIntent.putExtra("selectedPlanObject", owner.activity.selectedPlan);
        changePeriodIntent.putExtra("planObject", owner.activity.plan);
        // The calendar activity is not finished here, so it stays beneath the invoice screen.
        owner.activity.startActivity(changePeriodIntent);
    }
}
