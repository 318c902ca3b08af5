/*
 * Click handler for the pay button of CreatePaymentMethodActivity. It checks the card form and,
 * when the form passes, shows a confirm dialog wired to CancelPaymentCallback and
 * PaymentConfirmCallback. PaymentConfirmCallback reads the activity's fields through this
 * listener's package-visible activity field.
 */
package com.privatro.datamall.page.topup;

import android.view.View;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * OnClick event for payment button in CreatePaymentMethodActivity
 */
final class PaymentConfirmClickListener implements View.OnClickListener {
  /**
   * Content text of the confirm dialog, fixed when the listener is built.
   */
  private String message;
  final CreatePaymentMethodActivity activity;

  PaymentConfirmClickListener(CreatePaymentMethodActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override public void onClick(View view) {
    // The form passes only with a non-empty name, a card number of exactly 16 characters,
    // expiryValid set by the activity and a CVV of exactly 3 characters. For example, a
    // 15-character card number or a 4-character CVV shows the please-fill toast instead of the
    // dialog.
    if (activity.nameField.getText().toString().equals("")
        || activity.creditCardField.getText().toString().length() != 16
        || (!activity.expiryValid)
        || activity.cvvField.getText().toString().length() != 3) {
      Toast.makeText(activity, activity.getResources().getString(R.string.please_fill), Toast.LENGTH_SHORT).show();
    } else {
      SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 0);
      sweetAlertDialog.setTitleText(activity.getResources().getString(R.string.title_pay));
      sweetAlertDialog.setContentText(message);
      sweetAlertDialog.setCancelText(activity.getResources().getString(R.string.title_cancel));
      sweetAlertDialog.setConfirmText(activity.getResources().getString(R.string.title_confirm));
      // With the cancel button hidden, confirm is the only button shown.
      sweetAlertDialog.showCancelButton(false);
      sweetAlertDialog.setCancelClickListener(
          new CancelPaymentCallback(this)
      );
      sweetAlertDialog.setConfirmClickListener(
          new PaymentConfirmCallback(this)
      );
      sweetAlertDialog.show();
      // The keyboard is hidden and focus cleared on all four fields, so no field keeps focus
      // behind the dialog.
      AppUtils.hideKeyboardAndClearFocus(activity, activity.nameField);
      AppUtils.hideKeyboardAndClearFocus(activity, activity.creditCardField);
      AppUtils.hideKeyboardAndClearFocus(activity, activity.cvvField);
      AppUtils.hideKeyboardAndClearFocus(activity, activity.validPeriodField);
    }
  }
}
