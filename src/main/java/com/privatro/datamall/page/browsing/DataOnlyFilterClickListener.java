/*
 * Selects the data-only plan-type button, deselects the all and day-only buttons, and stores
 * PlanFilter.DATA_ONLY on PlanFilterActivity until the filters are applied.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class DataOnlyFilterClickListener implements View.OnClickListener {

    private PlanFilterActivity activity;


    DataOnlyFilterClickListener(PlanFilterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        activity.allButton.setSelected(false);
        activity.dayOnlyButton.setSelected(false);
        activity.dataOnlyButton.setSelected(true);
        activity.planType = PlanFilter.DATA_ONLY;
    }

}
