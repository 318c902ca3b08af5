/*
 * Dialog handler that opens the plan invoice screen: it starts PlanInvoiceActivity with CLEAR_TOP,
 * then cancels the dialog and finishes CreatePaymentMethodActivity so the card form is not left
 * behind it.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.page.browsing.PlanInvoiceActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class InvoiceCallback implements SweetAlertDialog.OnSweetClickListener {
  private CreatePaymentMethodActivity activity;

  InvoiceCallback(CreatePaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    Intent intent = new Intent(activity, PlanInvoiceActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    sweetAlertDialog.cancel();
    activity.finish();
  }
}
