/*
 * Click handler that opens detail fragment 1 with the current text of the first step's title and
 * description views.
 */
package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Opens the detail view for the first step
 */
final class ConnectClickListener implements View.OnClickListener {

    private TutorialFragment activity;

    ConnectClickListener(final TutorialFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showDetailFragment(1, activity.goTitle1.getText().toString(), activity.goDesc1.getText().toString());
    }
}
