package com.privatro.datamall.page.topup;

import com.privatro.dmsdk.callback.IntResultCallback;

/**
 * Passes the integer result code straight to the activity's showPurchaseResult.
 */
final class CreatePaymentStatusListener implements IntResultCallback {

  private CreatePaymentMethodActivity activity;

  CreatePaymentStatusListener(CreatePaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override public void onCode(int code) {
    activity.showPurchaseResult(code);
  }
}
