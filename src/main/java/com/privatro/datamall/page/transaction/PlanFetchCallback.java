/*
 * Failure handler for a plan fetch on the detail screen: it hides the progress bar, loads the
 * locally stored plan for the selected id, and enables or disables date change from its end
 * fields.
 */
package com.privatro.datamall.page.transaction;

import android.view.View;

import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.dmsdk.callback.WebCodeCallback;

final class PlanFetchCallback implements WebCodeCallback {
    private TransactionPlanDetailActivity activity;

    PlanFetchCallback(TransactionPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int returnCode) {
        activity.progressBar.setVisibility(View.GONE);

        activity.plan = Plan.loadByPlanId(activity, activity.selectedPlan.planId);
        AppLog.getInstance().logWarning(activity.logTag, "ResetFetch returnCode:" + returnCode + ", planObject:" + activity.plan);
        // With no stored plan, the change-date control is left as it was.
        if (activity.plan != null) {
            // Disabled when onlistEnd equals 20010101 with no originalEndDate, or when
            // originalEndDate starts with 20010101; && binds tighter than ||.
            if (activity.plan.onlistEnd.equals("20010101") && activity.plan.originalEndDate == null ||
                    (activity.plan.originalEndDate != null && activity.plan.originalEndDate.startsWith("20010101"))) {
                activity.setChangeDateEnabled(false);
            } else {
                activity.setChangeDateEnabled(true);
            }
        }
    }
}
