package com.privatro.datamall.connectiontest;

import android.content.Intent;
import android.view.View;

/**
 * Roaming settings panel click listener, bound to {@link ConnectionDetailFragment}.
 *
 */
final class RoamingSettingsClickListener implements View.OnClickListener {
    private ConnectionDetailFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment bound fragment.
     */
    RoamingSettingsClickListener(ConnectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click callback.
     *
     * @param v clicked view.
     */
    @Override
    public final void onClick(View v) {
        // Opens the system data roaming settings in a new task. This listener is bound for setup
        // step 5 and for reset step 1 (position 6).
        final Intent intent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
