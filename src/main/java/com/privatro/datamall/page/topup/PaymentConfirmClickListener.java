package com.privatro.datamall.page.topup;

import android.view.View;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.KeyboardUtils;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * OnClick event for payment button in CreatePaymentMethodActivity
 */
final class PaymentConfirmClickListener implements View.OnClickListener {
  private String message;
  final CreatePaymentMethodActivity activity;

  PaymentConfirmClickListener(CreatePaymentMethodActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  /**
   * The confirm dialog opens only when the holder name is non-empty, the card number has exactly
   * 16 characters, expiry is marked valid and the CVV has exactly 3 characters. Otherwise a toast
   * asks the user to fill in the fields.
   */
  @Override public void onClick(View view) {
    if (activity.cardHolderInput.getText().toString().equals("")
        || activity.cardNumberInput.getText().toString().length() != 16
        || (!activity.expiryValid)
        || activity.cvvInput.getText().toString().length() != 3) {
      Toast.makeText(activity, activity.getResources().getString(R.string.please_fill), Toast.LENGTH_SHORT).show();
    } else {
      SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 0);
      sweetAlertDialog.a(activity.getResources().getString(R.string.title_pay));
      sweetAlertDialog.b(message);
      sweetAlertDialog.c(activity.getResources().getString(R.string.title_cancel));
      sweetAlertDialog.d(activity.getResources().getString(R.string.title_confirm));
      sweetAlertDialog.a(false);
      // Both callbacks take this listener so they can reach the activity and its inputs.
      sweetAlertDialog.a(
          new CancelPaymentCallback(this)
      );
      sweetAlertDialog.b(
          new PaymentConfirmCallback(this)
      );
      sweetAlertDialog.show();
      // The keyboard is hidden and focus cleared for all four inputs once the dialog is shown.
      KeyboardUtils.hideKeyboardAndClearFocus(activity, activity.cardHolderInput);
      KeyboardUtils.hideKeyboardAndClearFocus(activity, activity.cardNumberInput);
      KeyboardUtils.hideKeyboardAndClearFocus(activity, activity.cvvInput);
      KeyboardUtils.hideKeyboardAndClearFocus(activity, activity.expiryInput);
    }
  }
}
