/*
 * Selects the day-only plan-type button, deselects the all and data-only buttons, and stores
 * PlanFilter.DAY_ONLY on PlanFilterActivity until the filters are applied.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class DayOnlyFilterClickListener implements View.OnClickListener {

    private PlanFilterActivity activity;


    DayOnlyFilterClickListener(PlanFilterActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        activity.allButton.setSelected(false);
        activity.dayOnlyButton.setSelected(true);
        activity.dataOnlyButton.setSelected(false);
        activity.planType = PlanFilter.DAY_ONLY;
    }

}
