/*
 * Click handler that calls PlanStatusActivity.openExtendPlanList with true, the counterpart of
 * CollapseClickListener, which passes false.
 */
package com.privatro.datamall.page.status;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {

    private PlanStatusActivity activity;

    ExpandClickListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlanStatusActivity.openExtendPlanList(activity, true);
    }
}
