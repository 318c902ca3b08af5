/*
 * Holds the logo, name and description views of one stored-card row. SelectPaymentMethodAdapter
 * builds a new holder on each bind of such a row and fills these views and channelCode from the
 * stored card and its payment channel.
 */
package com.privatro.datamall.page.topup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

/**
 * View holder for {@link SelectPaymentMethodAdapter}.
 */
public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
  ImageView logoImage;
  TextView nameText;
  TextView descriptionText;
  /**
   * Card type of the bound stored card, which also selects the ic_channel_<code> logo; it stays 0
   * until the adapter sets it.
   */
  int channelCode = 0;
  private SelectPaymentMethodActivity activity;

  public PaymentMethodViewHolder(SelectPaymentMethodActivity activity, View itemView) {
    super(itemView);
    this.activity = activity;
    logoImage = (ImageView) itemView.findViewById(R.id.iv_listitem_selectpayment);
    nameText = (TextView) itemView.findViewById(R.id.tv_listitem_selectpayment_name);
    descriptionText = (TextView) itemView.findViewById(R.id.tv_listitem_selectpayment_description);
  }
}
