/*
 * Counts one finished task on the owner and reports this pair result to
 * profileUpdateCallback.onStageThree: 0 when newVal is 0, otherwise -1001. It shares the owner's
 * finishedTasks counter and callback with BatchPairListener and BatchStatusListener. The callback
 * is dropped by whichever report makes the counts equal.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class BatchResultListener implements PairListener {
    private AuthController owner;

    BatchResultListener(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void onPair(int newVal, int session) {

        synchronized (this) {
            // Counted before the null check, so a report that arrives with no callback still
            // advances the batch.
            owner.finishedTasks += 1;
        }

        if (newVal != 0) {
            if (owner.profileUpdateCallback != null) {
                owner.profileUpdateCallback.onStageThree(-1001);

                // Cleared only on an exact match. With pendingTasks 2, the first report leaves the
                // callback set and the second nulls it.
                if (owner.pendingTasks == owner.finishedTasks) {
                    synchronized (this) {
                        owner.profileUpdateCallback = null;
                    }
                }
            }
        } else {
            if (owner.profileUpdateCallback != null) {
                owner.profileUpdateCallback.onStageThree(0);

                if (owner.pendingTasks == owner.finishedTasks) {
                    synchronized (this) {
                        owner.profileUpdateCallback = null;
                    }
                }
            }
        }
    }
}
