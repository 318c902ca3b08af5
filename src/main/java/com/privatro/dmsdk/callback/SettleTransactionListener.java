/*
 * Receives the two values from the selected-plan query that follows a successful payment; onPair
 * discards both values.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class SettleTransactionListener implements PairListener {
    private SettleTransactionCallback owner;

    SettleTransactionListener(SettleTransactionCallback settleTransactionCallback) {
        this.owner = settleTransactionCallback;
    }

    @Override
    public final void onPair(int i, int i2) {
    }
}
