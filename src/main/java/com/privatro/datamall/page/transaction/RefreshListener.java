/*
 * Pull-to-refresh handler for the transaction list: each swipe runs
 * TransactionRecordFragment.refreshData, which also sets the spinner from the fetch result.
 */
package com.privatro.datamall.page.transaction;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private TransactionRecordFragment fragment;

    RefreshListener(TransactionRecordFragment transactionRecordFragment) {
        this.fragment = transactionRecordFragment;
    }

    @Override
    public final void onRefresh() {
        TransactionRecordFragment.refreshData(this.fragment);
    }
}
