/*
 * Bridges the SDK's acknowledgement callback to the card-entry screen: each result code it
 * receives goes unchanged to showPurchaseResult on CreatePaymentMethodActivity.
 */
package com.privatro.datamall.page.topup;

import com.privatro.dmsdk.callback.AckCodeCallback;

final class CreatePaymentCallbackListener implements AckCodeCallback {

  private CreatePaymentMethodActivity activity;

  CreatePaymentCallbackListener(CreatePaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override public void onCode(int code) {
    activity.showPurchaseResult(code);
  }
}
