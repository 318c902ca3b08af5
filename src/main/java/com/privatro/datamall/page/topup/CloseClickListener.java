/*
 * Click handler that closes the payment-options screen by finishing the OtherPaymentActivity it
 * was built with.
 */
package com.privatro.datamall.page.topup;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  private OtherPaymentActivity activity;

  CloseClickListener(OtherPaymentActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
