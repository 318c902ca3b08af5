/*
 * Sends PlanManager the change-date request for the selected plan and new date, with the plan's
 * transaction id attached. The outcome arrives in activity.changeDateCallback, while the immediate
 * return code goes to handleError.
 */
package com.privatro.datamall.page.transaction;

import android.view.View;

import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;

final class SubmitInvoiceClickListener implements View.OnClickListener {
    private TransactionChangeInvoiceActivity activity;

    SubmitInvoiceClickListener(TransactionChangeInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DateRangeRequest changeDateRequest = new DateRangeRequest(activity.selectedPlan.planId, activity.newDate);
        changeDateRequest.transactionId = activity.selectedPlan.transactionId;
        int returnCode = PlanManager.getInstance().changeDate(changeDateRequest, activity.changeDateCallback);
        activity.handleError(returnCode);
    }
}
