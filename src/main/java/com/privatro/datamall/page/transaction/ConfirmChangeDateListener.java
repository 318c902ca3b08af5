package com.privatro.datamall.page.transaction;

import android.content.Intent;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * "date" carries effectiveTimeText, the formatted title_effective_time string set in
 * CalendarListener, not a raw date. The dialog is dismissed before the next screen starts.
 */
final class ConfirmChangeDateListener implements k {
    private ChangeDateClickListener owner;

    ConfirmChangeDateListener(ChangeDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(g dialog) {
        dialog.dismiss();
        Intent changePeriodIntent = new Intent(owner.activity, TransactionChangeInvoiceActivity.class);
        changePeriodIntent.putExtra("date", owner.activity.effectiveTimeText);
        changePeriodIntent.putExtra("dateExtra", owner.activity.dateExtra);
        changePeriodIntent.putExtra("selectedPlanObject", owner.activity.selectedPlan);
        changePeriodIntent.putExtra("planObject", owner.activity.plan);
        owner.activity.startActivity(changePeriodIntent);
    }
}
