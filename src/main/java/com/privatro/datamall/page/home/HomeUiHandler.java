package com.privatro.datamall.page.home;

import android.os.Handler;
import android.os.Message;

/**
 * HomeFragment.uiHandler: any message refreshes the home's network status.
 */
final class HomeUiHandler extends Handler {

    private HomeFragment fragment;

    HomeUiHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        fragment.refreshStatus();
    }
}
