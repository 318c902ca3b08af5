/*
 * Cancel-button handler for the payment confirmation dialog: it cancels the dialog and leaves the
 * card form of CreatePaymentMethodActivity as the user filled it.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class CancelPaymentCallback implements SweetAlertDialog.OnSweetClickListener {
  private PaymentConfirmClickListener listener;

  CancelPaymentCallback(PaymentConfirmClickListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.cancel();
  }
}
