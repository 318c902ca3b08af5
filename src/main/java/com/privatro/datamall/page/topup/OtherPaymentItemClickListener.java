/*
 * Handles a tap on a payment channel in OtherPaymentActivity's list and picks the next step by the
 * channel's paychannelId. Ids 101, 102 and 201 hand the transaction to the web payment screen, 301
 * asks for confirmation and pays through PaymentPlanConfirmCallback, and any other id opens the
 * card-entry screen. The tapped row's label is written into the activity's shared transaction
 * before branching, so whichever screen comes next receives it.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class OtherPaymentItemClickListener implements AdapterView.OnItemClickListener {

  /**
   * Package-visible so that PaymentPlanConfirmCallback can reach the activity's transaction,
   * purchaseCallback and handleError.
   */
  final OtherPaymentActivity activity;

  OtherPaymentItemClickListener(OtherPaymentActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The label is whatever text the adapter drew in the row's text view.
    final String cardType = ((TextView) view.findViewById(R.id.tv_listitem_otherpayment)).getText().toString();

    new StringBuilder().append("card_type: ").append(cardType);

    activity.transaction.label = cardType;

    // Read from filteredChannels at the tapped position, so that list must stay in step with the
    // rows the list view shows.
    int paymentCount = activity.filteredChannels.get(position).paychannelId;

    if (paymentCount == 101 || paymentCount == 102 || paymentCount == 201) {
      Intent intent = new Intent(activity, PaymentMethodByWeb.class);
      // The channel id is carried to the next screen in the transaction's count field.
      activity.transaction.count = paymentCount;
      activity.transaction.label = cardType;

      intent.putExtra("transactionObj", activity.transaction);
      intent.putExtra("planName", activity.planName);
      activity.startActivity(intent);
      // Finishing here removes the payment-options screen; the card-entry branch below leaves it
      // open under the new screen.
      activity.finish();
    } else if (paymentCount == 301) {
      String paymentCardType = ((TextView) view.findViewById(R.id.tv_listitem_otherpayment)).getText().toString();
      // The pay-description string is filled with the card label and with the transaction's
      // description and amount, formatted by CommonUtils.formatWithPrefix.
      String description = String.format(activity.getResources().getString(R.string.title_pay_description),
          paymentCardType, CommonUtils.formatWithPrefix(activity.transaction.description, activity.transaction.rating)
      );
      SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 0);
      sweetAlertDialog.setTitleText(activity.getResources().getString(R.string.title_pay));
      sweetAlertDialog.setContentText(description);
      sweetAlertDialog.setConfirmText(activity.getResources().getString(R.string.title_confirm));
      sweetAlertDialog.setCancelText(activity.getResources().getString(R.string.title_cancel));
      sweetAlertDialog.showCancelButton(true);
      sweetAlertDialog.setConfirmClickListener(
          new PaymentPlanConfirmCallback(this, paymentCount)
      );

      // Not cancelable, so the back key does not close it.
      sweetAlertDialog.setCancelable(false);
      sweetAlertDialog.show();
    } else {
      Intent intent = new Intent(activity, CreatePaymentMethodActivity.class);
      // This branch reads the id from channelAdapter.getEntry rather than from filteredChannels,
      // so both lists must agree at this position.
      activity.transaction.count = activity.channelAdapter.getEntry(position).paychannelId;
      intent.putExtra("transactionObj", activity.transaction);
      intent.putExtra("planName", activity.planName);
      activity.startActivity(intent);
    }
  }
}
