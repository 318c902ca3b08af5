package com.privatro.datamall.page.browsing;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.ErrorCodeCallback;

final class ExtendUpdateFetchCallback implements ErrorCodeCallback {
    private PlanListExtendActivity activity;

    ExtendUpdateFetchCallback(PlanListExtendActivity activity) {
        this.activity = activity;
    }

    /**
     * When the update fetch fails, logs the return code, passes false to swipeRefresh.setRefreshing, and
     * redraws the list from its current cursor.
     */
    @Override
    public final void onError(int returnCode) {
        AppLog.getInstance();
        AppLog.logWarning("PlanListExtendActivity", "UpdateFetch returnCode:" + returnCode);
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.adapter.notifyDataSetChanged();
    }
}
