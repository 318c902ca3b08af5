package com.privatro.datamall.page.transaction;

import android.support.v4.widget.at;

/**
 * Pull-to-refresh entry point for the balance list.
 */
final class BalanceRefreshListener implements at {
    private BalanceRecordFragment fragment;

    BalanceRefreshListener(BalanceRecordFragment balanceRecordFragment) {
        this.fragment = balanceRecordFragment;
    }

    @Override
    public final void a() {
        BalanceRecordFragment.refreshData(this.fragment);
    }
}
