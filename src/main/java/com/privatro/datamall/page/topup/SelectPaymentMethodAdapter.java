/*
 * Lists the user's stored cards followed by one final row for paying from balance. Rows read
 * SelectPaymentMethodActivity's userTopupList, a list of stored-card and payment-channel pairs.
 * Each bind records the row's channel name in the activity's channelNames list. Besides building
 * rows, the adapter toggles the activity's payment label and hides its progress bar.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.datamall.data.StoredCard;

/**
 *
 * Adapter for selectable payment method.
 */
public final class SelectPaymentMethodAdapter extends ArrayAdapter {
  private SelectPaymentMethodActivity activity;
  private Context context;

  public SelectPaymentMethodAdapter(SelectPaymentMethodActivity activity, Context context) {
    // No list is given to the superclass; the count and items come from the activity's list.
    super(context, 0);
    this.activity = activity;
    this.context = context;
  }

  @Override public int getCount() {
    // With a null list, only the balance row is shown, so the count is 1.
    if (activity.userTopupList == null) {
      activity.paymentLabel.setVisibility(View.GONE);
      return 1;
    } else {
      // If there is no any stored card, then just display "Balance" as payment method
      activity.paymentLabel.setVisibility(
          activity.userTopupList.size() != 0 ? View.VISIBLE : View.GONE
      );
      // For example, two stored cards give three rows: cards at positions 0 and 1 and balance at
      // 2.
      return activity.userTopupList.size() + 1;
    }
  }

  @Override public Object getItem(int position) {
    return getPaymentItem(position);
  }

  private Pair<StoredCard, PaymentChannel> getPaymentItem(int position) {
    // For the balance row the position is one past the end of the list, so get throws and null is
    // returned; a null list also returns null.
    try {
      return activity.userTopupList.get(position);
    } catch (Exception e) {
      return null;
    }
  }

  private void putChannelName(int position, String name) {
    // Pads channelNames with nulls so that set works at any position; binding position 2 against
    // an empty list first adds three nulls.
    while (activity.channelNames.size() <= position) {
      activity.channelNames.add(null);
    }
    activity.channelNames.set(position, name);
  }

  @Override public int getViewTypeCount() {
    return 2;
  }

  /**
   * Type 0 is a stored-card row; type 1 is the balance row at the last position, or the only row
   * when the list is null.
   */
  @Override public int getItemViewType(int position) {
    if (activity.userTopupList == null) {
      return 1;
    } else {
      return position == activity.userTopupList.size() ? 1 : 0;
    }
  }

  @Override public View getView(int position, View view, ViewGroup parent) {

    // The layout is chosen by type only when inflating; reusing a view is correct because
    // getViewTypeCount reports two types, so the list view only recycles views within the same
    // type.
    if (view == null) {
      if (getItemViewType(position) == 0) {
        view = activity.inflater.inflate(R.layout.list_item_selectpayment, null);
      } else {
        view = activity.inflater.inflate(R.layout.list_item_selectpayment_other, null);
      }
    }

    if (getItemViewType(position) == 0) {
      // A new holder is made on every bind instead of being kept on the view as a tag.
      final PaymentMethodViewHolder holder = new PaymentMethodViewHolder(activity, view);
      holder.nameText.setText(getPaymentItem(position).second.description);
      holder.descriptionText.setText(getPaymentItem(position).first.storedCardMask);
      holder.channelCode = getPaymentItem(position).first.cardType;
      // The logo is looked up by name, ic_channel_ plus the card type; getIdentifier returns 0
      // when no drawable has that name.
      final int logoDrawableId =
          activity.getResources().getIdentifier(
              "ic_channel_" + holder.channelCode, "drawable", activity.getPackageName()
          );
      holder.logoImage.setImageResource(logoDrawableId);

      // The entry at position is replaced on every bind, so paymentNames depends on which rows have
      // been drawn.
      putChannelName(
          position,
          getPaymentItem(position).second.description
      );

      // channelName ends up holding the description of whichever card row was bound last.
      activity.channelName = getPaymentItem(position).second.description;

    } else {
      // The balance row records the balance title as its channel name.
      putChannelName(position, activity.getResources().getString(R.string.title_balance));
    }

    // Binding any row hides the activity's progress bar.
    activity.progressBar.setVisibility(View.GONE);

    return view;
  }
}
