/*
 * Holder for one payment channel row: given the inflated row view, it finds the icon and label
 * views once and keeps them in public fields for the adapter to fill.
 */
package com.privatro.datamall.page.topup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

public final class OtherPaymentViewHolder extends RecyclerView.ViewHolder {
	public ImageView iconView;
	public TextView labelView;

	public OtherPaymentViewHolder(View view) {
		super(view);
		iconView = (ImageView) view.findViewById(R.id.iv_listitem_otherpayment);
		labelView = (TextView) view.findViewById(R.id.tv_listitem_otherpayment);
	}
}
