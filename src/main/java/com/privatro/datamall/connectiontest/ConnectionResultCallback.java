/*
 * Takes the IP class test result, stores it on the fragment and in preferences, then shows the
 * result area.
 */
package com.privatro.datamall.connectiontest;

import android.content.Context;
import android.view.View;

import com.privatro.datamall.roamalert.NetworkChangeReceiver;
import com.privatro.dmsdk.callback2.IpClassListener;

/**
 * Stores the IP class test result and shows it
 */
final class ConnectionResultCallback implements IpClassListener {

    private TutorialFragment activity;

    ConnectionResultCallback(final TutorialFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int i1, int i2) {
        activity.updateNetworkStatusLabel(false);
        // When i1 is 0, i2 becomes the class; any other value sets the status to no network and
        // stores -100 in its place.
        if (i1 == 0) {
            activity.ipClassType = i2;
        } else {
            activity.networkStatus = NetworkChangeReceiver.NO_NETWORK;
            activity.ipClassType = -100;
        }

        // commit() writes synchronously, so the value is saved before the result appears.
        activity.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit()
            .putInt("PREF_LASTIPCLASS", activity.ipClassType).commit();
        activity.updateGoState(true);
        activity.resultLayout.setVisibility(View.VISIBLE);
    }
}
