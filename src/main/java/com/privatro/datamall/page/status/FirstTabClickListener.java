/*
 * Tab click handler that moves the pager to index 0, the meter page for every throttle type in
 * PlanStatusPagerAdapter.
 */
package com.privatro.datamall.page.status;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {

    private PlanStatusActivity activity;

    FirstTabClickListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
