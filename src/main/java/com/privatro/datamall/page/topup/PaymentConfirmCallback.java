/*
 * Runs when the user confirms payment with a newly entered card. It copies the form fields of
 * CreatePaymentMethodActivity into a PaymentForm. It then submits the payment through PlanManager
 * for version 0 transactions or through PaymentManager for any other version. The SDK's
 * synchronous return code goes to handleError, and the final outcome arrives later through the
 * activity's purchaseCallback or transactionCallback.
 */
package com.privatro.datamall.page.topup;

import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.PlanManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class PaymentConfirmCallback implements SweetAlertDialog.OnSweetClickListener {
  private PaymentConfirmClickListener listener;

  PaymentConfirmCallback(PaymentConfirmClickListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {

    sweetAlertDialog.dismissWithAnimation();
    // Sent only in the PaymentManager branch; the version 0 branch builds its own form with the
    // same five values.
    android.support.design.PaymentForm paymentMethod = new android.support.design.PaymentForm();
    paymentMethod.setTopupMethodId(listener.activity.transaction.count);
    paymentMethod.setAccountNumber(listener.activity.creditCardField.getText().toString());
    paymentMethod.setAccountName(listener.activity.nameField.getText().toString());
    paymentMethod.setExpiryDate(listener.activity.validPeriodField.getText().toString());
    paymentMethod.setExtraIdentifier(listener.activity.cvvField.getText().toString());

    int result;

    // For version 0, the transaction's name, size, description and rating become the request's
    // transactionId, planId, reference and amount.
    if (listener.activity.transaction.version == 0) {
      DateRangeRequest payment =  new DateRangeRequest(0, "");
      payment.transactionId = listener.activity.transaction.name;
      payment.planId = listener.activity.transaction.size;
      payment.reference = listener.activity.transaction.description;
      payment.amount =listener.activity.transaction.rating;

      android.support.design.PaymentForm newCardPayment = new android.support.design.PaymentForm();
      newCardPayment.setAccountName(listener.activity.nameField.getText().toString());
      newCardPayment.setAccountNumber(listener.activity.creditCardField.getText().toString());
      newCardPayment.setExpiryDate(listener.activity.validPeriodField.getText().toString());
      newCardPayment.setExtraIdentifier(listener.activity.cvvField.getText().toString());
      newCardPayment.setTopupMethodId(listener.activity.transaction.count);

       // Uses purchaseCallback, whereas the other branch reports through transactionCallback.
       result = PlanManager.getInstance().payByNewCreditCard(payment,
              newCardPayment,listener.activity.purchaseCallback);
    } else {
      // For the other versions, the order is built from the amount (rating) plus the description
      // and name as strings; String.valueOf turns a null field into the text "null".
      OrderParams orderParams = new OrderParams(listener.activity.transaction.rating, String.valueOf(listener.activity.transaction.description),
          String.valueOf(listener.activity.transaction.name));

      result = PaymentManager.getInstance().payOrderByNewCard(orderParams,paymentMethod,listener.activity.transactionCallback);
    }

    // Whichever SDK call ran, its immediate return code is handed to handleError.
    listener.activity.handleError(result);
  }
}
