package com.privatro.datamall.page.status;

import android.view.View;

/**
 * Passes index 2 to the pager; tab indices follow PlanStatusPagerAdapter's page order.
 */
final class ThirdTabClickListener implements View.OnClickListener {

    private PlanStatusActivity activity;

    ThirdTabClickListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(2);
    }
}
