/*
 * Looks up the icon and text views of the invoice screen's balance row once. The balance text is
 * package-visible so the activity can fill it, while the icon and the activity stay private.
 */
package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

final class BalanceViewHolder extends RecyclerView.ViewHolder {
    TextView balanceText;
    private ImageView balanceIcon;
    private PlanInvoiceActivity activity = null;

    public BalanceViewHolder(PlanInvoiceActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        balanceIcon = (ImageView) itemView.findViewById(R.id.iv_invoice_balance);
        balanceText = (TextView) itemView.findViewById(R.id.tv_user_balance);

    }
}
