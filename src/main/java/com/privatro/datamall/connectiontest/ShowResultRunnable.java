/*
 * Shows the result area: it refreshes the status label with false, calls updateGoState(true) and
 * makes the result layout visible.
 */
package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Shows the result
 */
final class ShowResultRunnable implements Runnable {

    private TutorialFragment activity;

    ShowResultRunnable(final TutorialFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateNetworkStatusLabel(false);
        activity.updateGoState(true);
        activity.resultLayout.setVisibility(View.VISIBLE);
    }
}
