package com.privatro.datamall.page.topup;

import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.PlanManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

final class PaymentConfirmCallback implements SweetAlertDialog.OnSweetClickListener {
  private PaymentConfirmClickListener listener;

  PaymentConfirmCallback(PaymentConfirmClickListener listener) {
    this.listener = listener;
  }

  /**
   * Builds card details from the form inputs and pays by one of two routes chosen by
   * transaction.version. Version 0 uses PlanManager with a DateRangeRequest built from the plan
   * fields. Any other version uses PaymentManager with an OrderParams.
   */
  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {

    sweetAlertDialog.a();
    android.support.design.c_2 paymentMethod = new android.support.design.c_2();
    paymentMethod.a(listener.activity.transaction.count);
    paymentMethod.b(listener.activity.cardNumberInput.getText().toString());
    paymentMethod.a(listener.activity.cardHolderInput.getText().toString());
    paymentMethod.c(listener.activity.expiryInput.getText().toString());
    paymentMethod.d(listener.activity.cvvInput.getText().toString());

    // The integer returned by either call is passed to handleError.
    int result;

    if (listener.activity.transaction.version == 0) {
      DateRangeRequest payment =  new DateRangeRequest(0, "");
      payment.name = listener.activity.transaction.name;
      payment.size = listener.activity.transaction.size;
      payment.description = listener.activity.transaction.description;
      payment.amount =listener.activity.transaction.rating;

      // This route builds its own card object from the same input values and the transaction
      // count.
      android.support.design.c_2 newCardPayment = new android.support.design.c_2();
      newCardPayment.a(listener.activity.cardHolderInput.getText().toString());
      newCardPayment.b(listener.activity.cardNumberInput.getText().toString());
      newCardPayment.c(listener.activity.expiryInput.getText().toString());
      newCardPayment.d(listener.activity.cvvInput.getText().toString());
      newCardPayment.a(listener.activity.transaction.count);

       result = PlanManager.getInstance().payByNewCreditCard(payment,
              newCardPayment,listener.activity.cardPaymentCallback);
    } else {
      // description and name go through String.valueOf, so a null value arrives as the text
      // "null".
      OrderParams orderParams = new OrderParams(listener.activity.transaction.rating, String.valueOf(listener.activity.transaction.description),
          String.valueOf(listener.activity.transaction.name));

      result = PaymentManager.getInstance().payOrderByNewCard(orderParams,paymentMethod,listener.activity.orderPaymentCallback);
    }

    listener.activity.handleError(result);
  }
}
