package com.privatro.datamall.connectiontest;

import android.content.Intent;
import android.view.View;

/**
 * APN panel click listener, bound to {@link ConnectionDetailFragment}.
 *
 */
final class ApnSettingsClickListener implements View.OnClickListener {
    private ConnectionDetailFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment bound fragment.
     */
    ApnSettingsClickListener(ConnectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click callback.
     *
     * @param v clicked view.
     */
    @Override
    public final void onClick(View v) {
        // Opens the system APN settings screen in a new task. This listener is bound only for
        // setup step 3.
        final Intent intent = new Intent(android.provider.Settings.ACTION_APN_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
