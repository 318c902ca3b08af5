/*
 * Back-to-home handler for the successful-purchase dialog that PurchaseResultCallback shows on
 * OtherPaymentActivity. It dismisses the dialog, commits goHomeAfterPayment to the preferences it
 * was given, and then starts MainActivity with an empty EXTRA_DIRECT_TO and CLEAR_TOP. Because
 * commit writes synchronously, the flag is already stored when MainActivity starts.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;
import android.content.SharedPreferences;

import com.privatro.datamall.MainActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class HomeAfterPaymentCallback implements SweetAlertDialog.OnSweetClickListener {

  private SharedPreferences preferences;
  private OtherPaymentActivity activity;

  HomeAfterPaymentCallback(OtherPaymentActivity activity, SharedPreferences preferences) {
    this.activity = activity;
    this.preferences = preferences;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismiss();
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra("EXTRA_DIRECT_TO", "");
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    preferences.edit().putBoolean("goHomeAfterPayment", true).commit();
    activity.startActivity(intent);
  }
}
