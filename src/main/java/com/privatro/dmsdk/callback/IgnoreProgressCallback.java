/*
 * PairListener that discards both values; CancelPlanCallback passes it to a selected-plan query
 * whose result it does not need.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class IgnoreProgressCallback implements PairListener {

    private CancelPlanCallback parent;

    IgnoreProgressCallback(CancelPlanCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onPair(int progress, int threshold) {}
}
