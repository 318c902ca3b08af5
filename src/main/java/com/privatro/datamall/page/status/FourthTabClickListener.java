/*
 * Tab click handler that moves the pager to index 3, which the adapter provides only for plans
 * that are not CODE_0 throttle plans.
 */
package com.privatro.datamall.page.status;

import android.view.View;

final class FourthTabClickListener implements View.OnClickListener {

    private PlanStatusActivity activity;

    FourthTabClickListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(3);
    }
}
