/*
 * Binds each balance-history row from a cursor. Every bind parses the current row into a
 * BalanceRecord, looks up its payment channel and fills a fresh BalanceViewHolder over the
 * recycled row view. The owning BalanceRecordFragment supplies the inflater, the three reason
 * labels and the colours, and AuthController's session supplies the currency for amounts. The
 * adapter starts with a null cursor, so rows appear only after one is swapped in.
 */
package com.privatro.datamall.page.transaction;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.data.BalanceRecord;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.dmsdk.callback.AuthController;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BalanceRecordAdapter extends android.support.v4.widget.CursorAdapter {
    private BalanceRecordFragment fragment;

    public BalanceRecordAdapter(BalanceRecordFragment balanceRecordFragment, Context context) {
        super(context, null, 1);
        this.fragment = balanceRecordFragment;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Uses the fragment's inflater, so the fragment must have set it before the first row is
        // created; attachToRoot false leaves attaching the row to the list.
        return this.fragment.inflater.inflate(R.layout.list_item_balance_record, viewGroup, false);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // A new holder is built on every bind, so each bind repeats the findViewById lookups.
        BalanceViewHolder balanceViewHolder = new BalanceViewHolder(this.fragment, view);
        BalanceRecord balanceRecord = BalanceRecord.fromCursor(cursor);
        int i = balanceRecord.reason;
        // date holds seconds; multiplying by the long 1000L gives the milliseconds Date expects,
        // and the format uses the device's default time zone.
        balanceViewHolder.dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(balanceRecord.date * 1000L)));
        balanceViewHolder.codeText.setText(balanceRecord.transactionId);
        PaymentChannel load;
        // Channel 0 shows the channel description alone, while any other channel appends the
        // stored card mask when there is one. If the channel cannot be loaded, the payment line is
        // hidden.
        if (balanceRecord.paychannelId == 0) {
            load = PaymentChannel.load(this.fragment.getActivity(), 0);
            if (load != null) {
                balanceViewHolder.paymentTypeText.setVisibility(View.VISIBLE);
                balanceViewHolder.paymentTypeText.setText(load.description);
            } else {
                balanceViewHolder.paymentTypeText.setVisibility(View.GONE);
            }
        } else {
            load = PaymentChannel.load(this.fragment.getActivity(), balanceRecord.paychannelId);
            if (load != null) {
                balanceViewHolder.paymentTypeText.setVisibility(View.VISIBLE);
                // Example: description "Card" with mask "1234" shows "Card - 1234"; a null or
                // empty mask shows just "Card".
                balanceViewHolder.paymentTypeText.setText(load.description + ((balanceRecord.storedCardMask == null || balanceRecord.storedCardMask.length() <= 0) ? "" : " - " + balanceRecord.storedCardMask));
            } else {
                balanceViewHolder.paymentTypeText.setVisibility(View.GONE);
            }
        }
        // Reasons 0 and 1 add money (green, plus sign, topup or refund amount) and reason 2 spends
        // it (red, minus sign, usedAmount); any other reason sets neither the title nor the
        // amount.
        if (i == 0) {
            balanceViewHolder.titleText.setText(this.fragment.topupLabel);
            balanceViewHolder.costText.setText("+" + CommonUtils.formatWithPrefix(AuthController.getInstance().getSession().getCurrency(), balanceRecord.topup));
            balanceViewHolder.costText.setTextColor(this.fragment.getResources().getColor(R.color.amount_green_text));
        } else if (i == 1) {
            balanceViewHolder.titleText.setText(this.fragment.refundLabel);
            balanceViewHolder.costText.setText("+" + CommonUtils.formatWithPrefix(AuthController.getInstance().getSession().getCurrency(), balanceRecord.refund));
            balanceViewHolder.costText.setTextColor(this.fragment.getResources().getColor(R.color.amount_green_text));
        } else if (i == 2) {
            balanceViewHolder.titleText.setText(this.fragment.buyPlanLabel);
            balanceViewHolder.costText.setText("-" + CommonUtils.formatWithPrefix(AuthController.getInstance().getSession().getCurrency(), balanceRecord.usedAmount));
            balanceViewHolder.costText.setTextColor(this.fragment.getResources().getColor(R.color.amount_red_text));
        }
    }
}
