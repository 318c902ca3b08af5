/*
 * Passes each newly selected pager position to the activity's menu selection and page selection.
 */
package com.privatro.datamall.page.status;

import android.support.v4.view.ViewPager;

import com.privatro.datamall.data.Plan;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private PlanStatusActivity activity;

    TabPageChangeListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int position) {

    }

    @Override
    public final void onPageSelected(int position) {
        int page = position;
        // CODE_0 plans have three pages with the detail page last, so that position is remapped to
        // 3, the detail index of four-page plans, and both layouts then use the same menu and page
        // ids.
        if (activity.subscription.planThrottleType == Plan.CODE_0 && position == activity.pagerAdapter.getCount() - 1) {
            page = 3;
        }
        activity.setMenuSelection(page);
        activity.selectPage(page);
    }
}
