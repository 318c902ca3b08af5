/*
 * Receives network-change messages, stores the latest network status or IP class in the
 * TRAVELERFREE preferences, then refreshes the home screen. After the write it signals
 * HomeFragment's uiHandler when the fragment tagged "fragment" is a HomeFragment. It then asks the
 * activity to show the meter when several conditions all hold.
 */
package com.privatro.datamall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.design.NetworkEvent;

import com.privatro.datamall.page.home.HomeFragment;
import com.privatro.datamall.roamalert.NetworkChangeReceiver;
import com.privatro.dmsdk.callback.AuthController;

final class MainHandler extends Handler {

    private MainActivity activity;

    MainHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Every message must carry a NetworkEvent in obj, because codes 1 and 2 read its field value.
        NetworkEvent networkType = (NetworkEvent) message.obj;
        SharedPreferences sharedPreferences = MainActivity.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        // 2 carries a new network status, 1 a new IP class
        if (message.what == 2) {
            sharedPreferences.edit()
                    .putInt("PREF_LASTNETWORKSTATUS",
                            networkType.value).commit();
        } else if (message.what == 1) {
            sharedPreferences.edit()
                    .putInt("PREF_LASTIPCLASS", networkType.value).commit();
            // For an IP-class change the status is not taken from the message but re-read from the
            // current connection, so the stored status matches the connection at handling time.
            sharedPreferences.edit()
                    .putInt("PREF_LASTNETWORKSTATUS",
                            NetworkChangeReceiver.getNetworkType(MainActivity.context)).commit();

        }
        // "fragment" is the tag Presenter.showFragment gives every fragment it puts in place, so
        // this checks what the container shows now; the refresh runs for every message code.
        if (activity.getSupportFragmentManager().findFragmentByTag("fragment") instanceof HomeFragment)
            HomeFragment.uiHandler.sendEmptyMessage(0);

        // meter_dirty defaults to true, so a missing key still lets the meter show when the user
        // is logged in, on the home fragment and with a network.
        if (AuthController.getInstance().isLoggedIn() &&
                activity.currentFragment instanceof HomeFragment
                && sharedPreferences.getBoolean("meter_dirty", true)
                && NetworkChangeReceiver.getNetworkType(MainActivity.context) != NetworkChangeReceiver.NO_NETWORK) {
            activity.showMeter();
        }

    }
}
