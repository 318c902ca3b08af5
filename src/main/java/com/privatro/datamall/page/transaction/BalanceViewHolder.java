/*
 * Holds the five text views of one balance-record row, found by id in the given row view;
 * BalanceRecordAdapter creates one per bind and writes into its package-visible fields.
 */
package com.privatro.datamall.page.transaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

public final class BalanceViewHolder extends RecyclerView.ViewHolder {
    private BalanceRecordFragment fragment;
    TextView dateText;
    TextView titleText;
    TextView codeText;
    TextView costText;
    /**
     * Hidden by the adapter when the row's payment channel cannot be loaded.
     */
    TextView paymentTypeText;

    public BalanceViewHolder(BalanceRecordFragment balanceRecordFragment, View view) {
        super(view);
        this.fragment = balanceRecordFragment;
        this.dateText = (TextView) view.findViewById(R.id.balanceConsumptionDateTextView);
        this.titleText = (TextView) view.findViewById(R.id.balanceTitleTextView);
        this.codeText = (TextView) view.findViewById(R.id.balanceConsumptionCodeTextView);
        this.costText = (TextView) view.findViewById(R.id.balanceCostTextView);
        this.paymentTypeText = (TextView) view.findViewById(R.id.balancePaymentType);
    }
}
