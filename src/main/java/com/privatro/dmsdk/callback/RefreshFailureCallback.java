/*
 * Finishes the cancel-plan flow after the selected-plan refresh: a count of 0 reports status 0 to
 * the owner's refundCallback, and any other count reports -1001. In both cases the callback is
 * then cleared, and when refundCallback is already null nothing is reported.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class RefreshFailureCallback implements PairListener {

    private CancelPlanCallback parent;

    RefreshFailureCallback(CancelPlanCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onPair(int count, int result) {
        if (count == 0) {
            if (parent.owner.refundCallback != null) {
                parent.owner.refundCallback.onStatus(0);
                synchronized(this)
                {
                    parent.owner.refundCallback = null;
                }
            }
        } else {
            if (parent.owner.refundCallback != null) {
                parent.owner.refundCallback.onStatus(-1001);
                synchronized(this)
                {
                    parent.owner.refundCallback = null;
                }
            }
        }
    }
}
