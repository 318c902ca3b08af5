/*
 * Selects the all-plans button, clears the day-only and data-only buttons, and stores
 * PlanFilter.ALL on PlanFilterActivity.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class AllFilterClickListener implements View.OnClickListener {

    private PlanFilterActivity activity;


    AllFilterClickListener(PlanFilterActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        activity.allButton.setSelected(true);
        activity.dayOnlyButton.setSelected(false);
        activity.dataOnlyButton.setSelected(false);
        // The choice stays on the activity until ApplyFiltersClickListener returns it.
        activity.planType = PlanFilter.ALL;
    }

}
