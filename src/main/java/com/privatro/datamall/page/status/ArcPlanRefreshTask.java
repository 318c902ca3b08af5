/*
 * Runnable that reloads PlanStatusArcActivity from stored plan data: it clears the refreshing
 * flag, hides the progress bar, reloads PlanUsage and updates the last-update text. With a plan id
 * above zero it reloads the Plan and refreshes the views. Otherwise it shows a plan-exhausted
 * dialog whose confirm button finishes the activity through ArcFinishOnDismissListener.
 */
package com.privatro.datamall.page.status;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class ArcPlanRefreshTask implements Runnable {
    final PlanStatusArcActivity activity;
    private int returnCode;

    ArcPlanRefreshTask(PlanStatusArcActivity activity, int returnCode) {
        this.activity = activity;
        this.returnCode = returnCode;
    }

    @Override
    public final void run() {
        activity.refreshing = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.planInfo = PlanUsage.load(activity);
        activity.updateLastUpdate();
        /*still has plan usage*/
        if (activity.planInfo.planId > 0) {
            activity.subscription = Plan.loadByPlanId(activity, activity.planInfo.planId);
            // Return code 7 only refreshes the last-update text again and leaves the plan views as
            // they were; every other code redraws them.
            if (returnCode == 7) {
                activity.updateLastUpdate();
            } else {
                activity.updateViews();
            }
        }
        else { /*no plan usage at all*/
            SweetAlertDialog dialog =
                    new SweetAlertDialog(activity, 3);
            dialog.setTitleText(activity.getString(R.string.plan_exhausted)).setConfirmText(
                    activity.getString(R.string.general_ok))
                    .setConfirmClickListener(new ArcFinishOnDismissListener(this));
            dialog.show();
        }
    }


}
