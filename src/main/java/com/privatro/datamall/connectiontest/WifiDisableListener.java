/*
 * Confirm handler that turns Wi-Fi off, puts the check and result areas into a loading state and
 * schedules a status refresh on the given handler.
 */
package com.privatro.datamall.connectiontest;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Disable WIFI and then refresh label
 */
final class WifiDisableListener implements OnSweetClickListener {

    /**
     * Package-visible because DelayedRefreshRunnable reads the fragment through this field.
     */
    final TutorialFragment activity;
    private Handler handler;

    WifiDisableListener(final TutorialFragment activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onClick(final SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        ((WifiManager) activity.context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        activity.checkProgress.setVisibility(View.VISIBLE);
        activity.resultProgress.setVisibility(View.VISIBLE);
        activity.checkText.setVisibility(View.GONE);
        activity.resultText.setVisibility(View.GONE);

        /* Refresh the status after a short delay */
        final Runnable refreshRunnable = new DelayedRefreshRunnable(this);
        // Turning Wi-Fi off is asynchronous, so an immediate read could still see it on; the 1500
        // ms delay lets the change settle first.
        handler.postDelayed(refreshRunnable, 1500);
    }
}
