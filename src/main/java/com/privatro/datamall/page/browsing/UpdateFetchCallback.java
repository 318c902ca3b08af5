/*
 * Handles the error callback of the plan-list update. It logs the return code as a warning, stops
 * the swipe-refresh indicator and makes the adapter redraw, so the list leaves its refreshing
 * state.
 */
package com.privatro.datamall.page.browsing;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.ErrorCodeCallback;

final class UpdateFetchCallback implements ErrorCodeCallback {
    private PlanListActivity activity = null;

    UpdateFetchCallback(PlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int returnCode) {
        AppLog.getInstance();
        AppLog.logWarning("PlanListActivity", "UpdateFetch returnCode:" + returnCode);
        activity.swipeRefresh.setRefreshing(false);
        activity.adapter.notifyDataSetChanged();
    }
}
