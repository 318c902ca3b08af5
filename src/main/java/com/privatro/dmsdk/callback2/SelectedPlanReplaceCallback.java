/*
 * Completion callback used when a pending transaction id was stored along with the response. Once
 * the store finishes, it reports 0 and the request id to selectedPlanListener and clears the
 * listener, just as the commit callback does.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.provider.TransactionCallback;

final class SelectedPlanReplaceCallback implements TransactionCallback {
    private SelectedPlanCallback callback;

    SelectedPlanReplaceCallback(SelectedPlanCallback selectedPlanCallback) {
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
