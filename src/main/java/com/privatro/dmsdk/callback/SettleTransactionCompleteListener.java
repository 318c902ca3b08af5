/*
 * Receives the two values from the balance query that follows a successful payment; onProgress
 * discards both, so nothing waits on it.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

final class SettleTransactionCompleteListener implements ProgressListener {
    private SettleTransactionCallback owner;

    SettleTransactionCompleteListener(SettleTransactionCallback settleTransactionCallback) {
        this.owner = settleTransactionCallback;
    }

    @Override
    public final void onProgress(int i, int i2) {
    }
}
