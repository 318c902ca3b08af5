/*
 * Fills PlanDetailActivity's description when the plan detail request answers; the loading view
 * hides for every code, but the text changes only on code 0.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

import com.privatro.dmsdk.callback.AckMessageCallback;

final class PlanDetailCallback implements AckMessageCallback {

    private PlanDetailActivity activity;


    PlanDetailCallback(PlanDetailActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onCodeMessage( int returnCode, String returnMessage) {
        activity.loadingView.setVisibility(View.GONE);
        if (returnCode == 0) {
            activity.plan.planDetail = returnMessage;
            // returnMessage is a format string whose placeholder receives the plan's
            // after-throttle speed as formatted text.
            activity.descriptionView.setText(String.format(returnMessage, android.support.util.MiscUtils.formatSpeed(activity, activity.plan.afterThrottleKbps)));
        }
    }

}
