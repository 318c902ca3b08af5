/*
 * Looks up the icon, name and description views of one payment-method row once, as a RecyclerView
 * holder, so binding code can fill them directly. The container view and the activity are kept
 * private.
 */
package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

final class PaymentItemViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView name;
    TextView description;
    private LinearLayout container;
    private PlanInvoiceActivity activity = null;

    public PaymentItemViewHolder(PlanInvoiceActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        icon = (ImageView) itemView.findViewById(R.id.iv_listitem_selectpayment);
        name = (TextView) itemView.findViewById(R.id.tv_listitem_selectpayment_name);
        description = (TextView) itemView.findViewById(R.id.tv_listitem_selectpayment_description);
        container = (LinearLayout) itemView.findViewById(R.id.ll_select_payment);
    }
}
