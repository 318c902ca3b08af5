/*
 * ProgressListener that ignores every call; CancelPlanCallback uses it for the balance-usage
 * refresh, which does not affect the refund status.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

final class IgnoreResultCallback implements ProgressListener {

    private CancelPlanCallback parent;

    IgnoreResultCallback(CancelPlanCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onProgress(int progress, int total) {}
}
