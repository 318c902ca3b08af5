/*
 * Completion callback for storing a selected-plan response that has no pending transaction. It
 * reports status 0 with the original request id to the manager's selectedPlanListener, then clears
 * that listener.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.provider.TransactionCallback;

final class SelectedPlanCommitCallback implements TransactionCallback {
    private SelectedPlanCallback callback;

    SelectedPlanCommitCallback(SelectedPlanCallback selectedPlanCallback) {
        this.callback = selectedPlanCallback;
    }

    @Override
    public final void onComplete() {
        if (callback.manager.selectedPlanListener != null) {
            callback.manager.selectedPlanListener.onPair(0, callback.requestId);

            synchronized (this) {
                callback.manager.selectedPlanListener = null;
            }
        }
    }

}
