/*
 * List adapter that shows the owning activity's filteredChannels as rows of an icon and a label.
 * It keeps no data of its own: the count, the items and each row read the activity's list at call
 * time, so a change to that list shows on the next redraw. Each icon is looked up by the drawable
 * name ic_channel_ plus the channel id. Channel id 0 gets the balance title as its label instead
 * of its description. Building any row hides the activity's progress bar.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.PaymentChannel;

public final class OtherPaymentAdapter
    extends ArrayAdapter<Object> {
	private OtherPaymentActivity activity;

	public OtherPaymentAdapter(OtherPaymentActivity activity,
	        Context context) {
		super(context, 0);
		this.activity = activity;
	}

	public final PaymentChannel getEntry(int index) {
		return activity.filteredChannels.get(index);
	}

	@Override
	public final int getCount() {
		return activity.filteredChannels.size();
	}

	@Override
	public final Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public final View getView(
	        int index,
	        View convertView,
	        ViewGroup parent) {
		View view;

		// A recycled row is reused as is. A new one is inflated with attachToRoot false, because
		// the list attaches returned views itself.
		if (convertView == null) {
			view = activity.inflater.inflate(R.layout.list_item_otherpayment,
			        parent, false);
		}
		else {
			view = convertView;
		}

		OtherPaymentViewHolder holder = new OtherPaymentViewHolder(view);
		String iconName = getEntry(index).description.toLowerCase();

		try {
			int id = activity.getResources().getIdentifier("ic_channel_"
			        + getEntry(index).paychannelId, "drawable",
			        activity.getPackageName());

			holder.iconView.setImageResource(id);
			holder.iconView.setVisibility(View.VISIBLE);
		}
		catch (Exception e) {
			holder.iconView.setVisibility(View.GONE);
		}

		if (getEntry(index).paychannelId == 0) {
			holder.labelView.setText(activity.getResources().getString(
			        R.string.title_balance));
		}
		else {
			holder.labelView.setText(getEntry(index).description.toString());
		}

		activity.progressBar.setVisibility(View.GONE);
		return view;
	}
}
