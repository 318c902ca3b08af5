/*
 * Click handler for the refresh icon on processing transaction rows; each click runs
 * TransactionRecordFragment.refreshData for the adapter's fragment.
 */
package com.privatro.datamall.page.transaction;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private TransactionRecordAdapter adapter;

    RefreshClickListener(TransactionRecordAdapter transactionRecordAdapter) {
        this.adapter = transactionRecordAdapter;
    }

    @Override
    public final void onClick(View v) {
        TransactionRecordFragment.refreshData(this.adapter.fragment);
    }
}
