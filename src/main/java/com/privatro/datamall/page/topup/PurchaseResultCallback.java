/*
 * Receives the SDK's result code after a payment from OtherPaymentActivity and reports it to the
 * user. Code 0 shows a success dialog whose buttons lead to the tutorial or the home screen,
 * through TutorialAfterPaymentCallback and HomeAfterPaymentCallback. Any other code is turned into
 * an error message, stored in the message history, and shown in an error dialog that this class
 * closes through its own onClick.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.Message;
import com.privatro.dmsdk.callback.AckCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Date;

class PurchaseResultCallback implements AckCodeCallback, SweetAlertDialog.OnSweetClickListener {

  private OtherPaymentActivity activity;

  PurchaseResultCallback(OtherPaymentActivity activity) {
    this.activity = activity;
  }

  @Override public void onCode(int code) {
    // The loading indicator is closed first, on success and on failure alike.
    activity.dismissLoading();
    if (code == 0) {
      OtherPaymentActivity activity = this.activity;

      // The same preferences file is handed to both button handlers, and each sets
      // goHomeAfterPayment in it.
      final SharedPreferences preferences = activity.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);

      SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 2);
      sweetAlertDialog.setTitleText(activity.getStringRes(R.string.invoice_purchase_successful));
      sweetAlertDialog.setCancelText(activity.getStringRes(R.string.title_service_detail));
      sweetAlertDialog.setConfirmText(activity.getStringRes(R.string.invoice_back_to_home));
      sweetAlertDialog.showCancelButton(false);
      sweetAlertDialog.setCancelClickListener(
          new TutorialAfterPaymentCallback(activity, preferences)
      );
      sweetAlertDialog.setConfirmClickListener(
          new HomeAfterPaymentCallback(activity, preferences)
      );
      // Not cancelable, so the back key does not close it; the user leaves through the confirm
      // button.
      sweetAlertDialog.setCancelable(false);
      sweetAlertDialog.show();
    } else {
      // ErrorMessages maps the code to display text for this activity.
      final String errorMessage = ErrorMessages.getInstance().getErrorMessage(activity, code);

      // Keep the failure in the message history
      Message message = new Message();
      message.type = 5;
      // When paymentOption is set, the plan-name line comes before the error text; otherwise the
      // content is the error text alone.
      message.content = new StringBuilder()
          .append(activity.paymentOption != null ? String.format(activity.getString(R.string.gcm_msg_planname), activity.paymentOption.planName) : "")
          .append(errorMessage)
          .toString();
      // Stored in whole seconds; for example, 1500123 ms becomes 1500.
      message.timestamp = new Date().getTime() / 1000L;
      Message.insertMessage(activity, message);

      SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 3);
      sweetAlertDialog.setTitleText(activity.getStringRes(R.string.general_error_title));
      sweetAlertDialog.setContentText(errorMessage);
      sweetAlertDialog.setCancelable(false);
      sweetAlertDialog.setConfirmText(activity.getStringRes(R.string.general_ok));
      // This class's onClick only dismisses the dialog, so the user stays on the payment options
      // screen.
      sweetAlertDialog.setConfirmClickListener(this);
      sweetAlertDialog.show();
    }
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismiss();
  }
}
