/*
 * Dialog handler on CreatePaymentMethodActivity that returns the user to the main screen. It
 * dismisses the dialog, commits goHomeAfterPayment to the activity's preferences, then starts
 * MainActivity with an empty EXTRA_DIRECT_TO and CLEAR_TOP, so screens above an existing
 * MainActivity are removed.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class GoHomeCallback implements SweetAlertDialog.OnSweetClickListener {
  private CreatePaymentMethodActivity activity;

  GoHomeCallback(CreatePaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismiss();
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra("EXTRA_DIRECT_TO", "");
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.preferences.edit().putBoolean("goHomeAfterPayment", true).commit();
    activity.startActivity(intent);
  }
}
