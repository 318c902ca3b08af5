package com.privatro.datamall.connectiontest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.privatro.datamall.roamalert.NetworkChangeReceiver;

/**
 * Stores status updates from messages and updates the view
 */
final class ConnectionStatusHandler extends Handler {

    private TutorialFragment activity;

    ConnectionStatusHandler(final TutorialFragment activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // The cast runs before msg.what is checked, so msg.obj must be a NetworkEvent or null for any
        // message.
        final android.support.design.NetworkEvent result = (android.support.design.NetworkEvent) msg.obj;
        final SharedPreferences preferences = activity.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor;
        if (msg.what == 2) {
            editor = preferences.edit().putInt("PREF_LASTNETWORKSTATUS", result.value);
            editor.commit();
        } else if (msg.what == 1) {
            preferences.edit().putInt("PREF_LASTIPCLASS", result.value).commit();
            editor = preferences.edit().putInt("PREF_LASTNETWORKSTATUS",
                NetworkChangeReceiver.getNetworkType(activity.context));
            editor.commit();
        }
        activity.refreshNetworkStatus();
    }
}
