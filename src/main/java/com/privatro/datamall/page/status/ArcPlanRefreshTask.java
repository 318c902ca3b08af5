package com.privatro.datamall.page.status;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Reloads the stored usage and plan after a report, then updates the arc screen.
 */
final class ArcPlanRefreshTask implements Runnable {
    final PlanStatusArcActivity activity;
    private int returnCode;

    ArcPlanRefreshTask(PlanStatusArcActivity activity, int returnCode) {
        this.activity = activity;
        this.returnCode = returnCode;
    }

    @Override
    public final void run() {
        // Cleared before branching so that every outcome ends the refresh.
        activity.refreshing = false;
        activity.refreshProgress.setVisibility(View.GONE);
        activity.planUsage = PlanUsage.load(activity);
        activity.updatePlanUsage();
        /*still has plan usage*/
        if (activity.planUsage.planId > 0) {
            activity.plan = Plan.loadByPlanId(activity, activity.planUsage.planId);
            // Return code 7 only updates usage again and does not call updateViews.
            if (returnCode == 7) {
                activity.updatePlanUsage();
            } else {
                activity.updateViews();
            }
        }
        else { /*no plan usage at all*/
            SweetAlertDialog dialog =
                    new SweetAlertDialog(activity, 3);
            dialog.a(activity.getString(R.string.plan_exhausted)).d(
                    activity.getString(R.string.general_ok))
                    .b(new ArcFinishOnDismissListener(this));
            dialog.show();
        }
    }


}
