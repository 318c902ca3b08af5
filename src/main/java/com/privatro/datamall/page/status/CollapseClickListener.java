/*
 * Click handler that calls PlanStatusActivity.openExtendPlanList with false, the counterpart of
 * ExpandClickListener, which passes true.
 */
package com.privatro.datamall.page.status;

import android.view.View;

final class CollapseClickListener implements View.OnClickListener {

    private PlanStatusActivity activity;

    CollapseClickListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlanStatusActivity.openExtendPlanList(activity, false);
    }
}
