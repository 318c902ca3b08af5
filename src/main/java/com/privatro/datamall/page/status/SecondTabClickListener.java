package com.privatro.datamall.page.status;

import android.view.View;

/**
 * Passes index 1 to the pager; tab indices follow PlanStatusPagerAdapter's page order.
 */
final class SecondTabClickListener implements View.OnClickListener {

    private PlanStatusActivity activity;

    SecondTabClickListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
