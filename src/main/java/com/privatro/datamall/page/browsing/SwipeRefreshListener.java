package com.privatro.datamall.page.browsing;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A call to onRefresh() reloads the plan list through the activity's refreshPlans.
 */
final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private PlanListExtendActivity activity;

    SwipeRefreshListener(PlanListExtendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        PlanListExtendActivity.refreshPlans(this.activity);
    }
}
