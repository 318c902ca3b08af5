package com.privatro.datamall.page.status;

import android.support.v4.view.bc;

import com.privatro.datamall.data.Plan;

final class TabPageChangeListener implements bc {

    private PlanStatusActivity activity;

    TabPageChangeListener(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void b(int position) {

    }

    @Override
    public final void a(int position) {
        int page = position;
        // CODE_0 plans have three pages, and their last page is the detail page. That page is tab
        // 3 for other plans, so it is remapped to 3 to keep tab numbers fixed.
        if (activity.plan.planType == Plan.CODE_0 && position == activity.pagerAdapter.b() - 1) {
            page = 3;
        }
        activity.selectTab(page);
        activity.onPageShown(page);
    }
}
