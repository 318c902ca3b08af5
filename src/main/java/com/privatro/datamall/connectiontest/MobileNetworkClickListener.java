/*
 * Opens the mobile network settings screen on click. It first tries an explicit phone component
 * and falls back to the general settings screen if no activity matches.
 */
package com.privatro.datamall.connectiontest;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Mobile network settings panel click listener, bound to {@link ConnectionDetailFragment}.
 *
 */
final class MobileNetworkClickListener implements View.OnClickListener {
    private ConnectionDetailFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment bound fragment.
     */
    MobileNetworkClickListener(ConnectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click callback.
     *
     * @param v clicked view.
     */
    @Override
    public final void onClick(View v) {
        try {
            // The intent targets this component explicitly. If the device has no such activity,
            // startActivity throws ActivityNotFoundException and the catch block runs.
            final ComponentName cn = new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings");

            final Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            intent.addCategory(Intent.ACTION_MAIN);
            intent.setComponent(cn);
            // The new-task flag starts the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback opens the main Settings screen; an exception thrown here is not caught.
            final Intent intent= new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }
}
