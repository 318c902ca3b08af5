/*
 * Confirm handler for the plan-exhausted dialog shown by ArcPlanRefreshTask: it dismisses the
 * dialog with its animation, then finishes that task's activity.
 */
package com.privatro.datamall.page.status;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class ArcFinishOnDismissListener implements OnSweetClickListener {

    private ArcPlanRefreshTask task;

    ArcFinishOnDismissListener(ArcPlanRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        task.activity.finish();
    }
}
