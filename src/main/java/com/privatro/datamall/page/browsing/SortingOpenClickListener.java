/*
 * The click does not open the sorting screen directly; it hands a SortingLaunchRunnable to
 * StatusBarTinter.runWhenReady with PlanFilterActivity, and that call controls when the launch
 * runs.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class SortingOpenClickListener implements View.OnClickListener {

    final PlanFilterActivity activity;


    SortingOpenClickListener(PlanFilterActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        SortingLaunchRunnable sortingLaunchRunnable = new SortingLaunchRunnable(this);
        com.statusbar.tint.StatusBarTinter.getInstance().runWhenReady(activity, sortingLaunchRunnable);
    }

}
