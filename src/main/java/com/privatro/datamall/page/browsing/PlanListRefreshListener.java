/*
 * Forwards the swipe-to-refresh gesture to PlanListActivity.refreshPlans for the activity given at
 * construction.
 */
package com.privatro.datamall.page.browsing;

final class PlanListRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    private PlanListActivity activity = null;

    PlanListRefreshListener(PlanListActivity activty) {
        this.activity = activty;
    }

    @Override
    public final void onRefresh() {
        PlanListActivity.refreshPlans(activity);
    }
}
