/*
 * Receives the two values from the selected-plan query that follows a date change; onPair discards
 * both values.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class ModifyTransactionListener implements PairListener {
    private ModifyTransactionCallback owner;

    ModifyTransactionListener(ModifyTransactionCallback modifyTransactionCallback) {
        this.owner = modifyTransactionCallback;
    }

    @Override
    public final void onPair(int i, int i2) {
    }
}
