package com.privatro.datamall.page.status;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Listener for the plan-exhausted dialog. It finishes the status activity, so no screen stays open
 * without a plan.
 */
final class FinishOnDismissListener implements k {

    private PlanRefreshTask task;

    FinishOnDismissListener(PlanRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void a(g sDialog) {
        sDialog.a();
        task.activity.finish();
    }
}
