/*
 * Counts one finished task on the owner and passes this status to
 * profileUpdateCallback.onStageTwo: 0 when newVal is 0, otherwise -1001. Together with
 * BatchPairListener and BatchResultListener, it advances one shared finishedTasks counter. The
 * callback is released once that counter equals pendingTasks.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.StatusListener;

final class BatchStatusListener implements StatusListener {
    private AuthController owner;

    BatchStatusListener(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void onStatus(int newVal) {

        synchronized (this) {
            // record this task
            owner.finishedTasks += 1;
        }

        // Any non-zero newVal collapses to -1001, so the caller does not see the raw status value.
        if (newVal != 0) {
            if (owner.profileUpdateCallback != null) {
                owner.profileUpdateCallback.onStageTwo(-1001);

                if (owner.pendingTasks == owner.finishedTasks) {
                    synchronized (this) {
                        owner.profileUpdateCallback = null;
                    }
                }
            }
        } else {
            if (owner.profileUpdateCallback != null) {
                owner.profileUpdateCallback.onStageTwo(0);

                // Checked only while a callback is still set; after the report that matches
                // pendingTasks nulls it, later reports only count.
                if (owner.pendingTasks == owner.finishedTasks) {
                    synchronized (this) {
                        owner.profileUpdateCallback = null;
                    }
                }
            }
        }
    }
}
