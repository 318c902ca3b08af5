/*
 * Opens TransactionPlanDetailActivity for a clicked transaction row. It reads the plan, its
 * transaction record and the two parallel add-on lists from the holder that
 * TransactionRecordAdapter stored in the fragment's holders under that position.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;

final class PlanDetailLaunchRunnable implements Runnable {
    private TransactionItemClickListener listener;
    private int position;

    PlanDetailLaunchRunnable(TransactionItemClickListener transactionItemClickListener, int i) {
        this.listener = transactionItemClickListener;
        this.position = i;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(listener.fragment.getActivity(), TransactionPlanDetailActivity.class);
        intent.putExtra("selectedPlanObject", listener.fragment.holders.get(position).transactionRecord);
        intent.putExtra("planObject", listener.fragment.holders.get(position).plan);
        intent.putParcelableArrayListExtra("addonTransactionList", listener.fragment.holders.get(position).addonRecords);
        intent.putParcelableArrayListExtra("addonPlanList", listener.fragment.holders.get(position).addonPlans);
        // The transaction-list loader (id 46453) is stopped and abandoned before leaving; the
        // fragment's onActivityResult restarts a loader with that id.
        listener.fragment.getLoaderManager().getLoader(46453).stopLoading();
        listener.fragment.getLoaderManager().getLoader(46453).abandon();
        listener.fragment.getActivity().startActivityForResult(intent, 2632);
    }
}
