package com.privatro.datamall.page.status;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Listener for the plan-exhausted dialog. It finishes the arc activity so no screen stays open
 * without a plan.
 */
final class ArcFinishOnDismissListener implements k {

    private ArcPlanRefreshTask task;

    ArcFinishOnDismissListener(ArcPlanRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void a(g sDialog) {
        sDialog.a();
        task.activity.finish();
    }
}
