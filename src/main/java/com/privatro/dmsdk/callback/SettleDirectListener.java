/*
 * Progress listener handed to the balance usage query after a successful direct settle; it ignores
 * every progress report.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

final class SettleDirectListener implements ProgressListener {
    private SettleDirectCallback owner;

    SettleDirectListener(SettleDirectCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int index, int status) {
    }
}
