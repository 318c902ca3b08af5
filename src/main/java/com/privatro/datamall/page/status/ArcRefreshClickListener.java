package com.privatro.datamall.page.status;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.PlanManager;

final class ArcRefreshClickListener implements View.OnClickListener {
    final PlanStatusArcActivity activity;

    ArcRefreshClickListener(PlanStatusArcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The refreshing flag stops a second report from starting while one is in progress; extra
        // taps are ignored.
        if (activity.refreshing) {
            return;
        }
        activity.refreshing = true;
        activity.progressBar.setVisibility(View.VISIBLE);
        int requestId = PlanManager.getInstance().reportUsage(0, new ArcUsageReportCallback(this));
        String tag = activity.TAG;

        new StringBuilder("error ").append(requestId);
        // A non-zero id means the report did not start. The flag is cleared and finishRefresh still
        // runs with that id. -1002 gets the network message, and any other value gets a generic
        // one.
        if (requestId != 0) {
            activity.refreshing = false;
            PlanStatusArcActivity.finishRefresh(activity, requestId);
            if (requestId == -1002) {
                activity.createDialog(activity.getString(R.string.title_check_network_connection))
                        .setTitleText(activity.getString(R.string.general_noconnect_title)).show();
            } else {
                activity.createDialog(
                        activity.getString(R.string.general_info_not_update)).show();
            }
        }
    }
}
