/*
 * Pull-to-refresh handler for the balance screen: each swipe delegates to
 * BalanceRecordFragment.syncBalanceUsages with the fragment this listener was built for.
 */
package com.privatro.datamall.page.transaction;

import android.support.v4.widget.SwipeRefreshLayout;

final class BalanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private BalanceRecordFragment fragment;

    BalanceRefreshListener(BalanceRecordFragment balanceRecordFragment) {
        this.fragment = balanceRecordFragment;
    }

    @Override
    public final void onRefresh() {
        BalanceRecordFragment.syncBalanceUsages(this.fragment);
    }
}
