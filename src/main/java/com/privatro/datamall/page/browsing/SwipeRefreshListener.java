package com.privatro.datamall.page.browsing;

import android.support.v4.widget.at;

/**
 * A call to a() reloads the plan list through the activity's refreshPlans.
 */
final class SwipeRefreshListener implements at {
    private PlanListExtendActivity activity;

    SwipeRefreshListener(PlanListExtendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.refreshPlans();
    }
}
