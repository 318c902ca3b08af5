package com.privatro.datamall.page.transaction;

import android.support.v4.widget.at;

/**
 * Pull-to-refresh entry point. It shares refreshData with the refresh icon on processing rows.
 */
final class RefreshListener implements at {
    private TransactionRecordFragment fragment;

    RefreshListener(TransactionRecordFragment transactionRecordFragment) {
        this.fragment = transactionRecordFragment;
    }

    @Override
    public final void a() {
        TransactionRecordFragment.refreshData(this.fragment);
    }
}
