package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

/**
 * Progress listener handed to the balance usage query after a successful store-method settle; it
 * ignores every progress report.
 */
final class SettleStoreMethodListener implements ProgressListener {
    private SettleStoreMethodCallback owner;

    SettleStoreMethodListener(SettleStoreMethodCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int index, int status) {
    }
}
