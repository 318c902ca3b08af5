package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Third tab click listener, bound to {@link ConnectionTutActivity}.
 *
 */
final class Tab3ClickListener implements View.OnClickListener {
    private ConnectionTutActivity activity;

    /**
     * Constructor.
     *
     * @param activity bound activity
     */
    Tab3ClickListener(ConnectionTutActivity activity) {
        this.activity = activity;
    }

    /**
     * Click callback.
     *
     * @param v clicked view
     */
    @Override
    public final void onClick(final View v) {
        // This passes the stored tab button rather than v, so onTabClicked matches by identity
        // whichever view was clicked.
        activity.onTabClicked(activity.tab3Button);
    }
}
