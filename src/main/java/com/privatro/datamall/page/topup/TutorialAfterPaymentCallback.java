/*
 * Service-detail handler on the successful-purchase dialog from PurchaseResultCallback. It
 * dismisses the dialog and commits goHomeAfterPayment. It then starts MainActivity with CLEAR_TOP,
 * naming HowToUseActivity in EXTRA_DIRECT_TO and passing the operator name and id from the
 * activity's paymentOption.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;
import android.content.SharedPreferences;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class TutorialAfterPaymentCallback implements SweetAlertDialog.OnSweetClickListener {

  private SharedPreferences preferences;
  private OtherPaymentActivity activity;

  TutorialAfterPaymentCallback(OtherPaymentActivity activity, SharedPreferences preferences) {
    this.activity = activity;
    this.preferences = preferences;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismiss();
      Intent intent = new Intent(activity, MainActivity.class);
      intent.putExtra("EXTRA_DIRECT_TO", HowToUseActivity.class.getSimpleName());
      // activity.paymentOption must be non-null here, since its fields are read directly.
      intent.putExtra(
              "PARTNER_OPERATOR", activity.paymentOption.operatorName);

      // The operator id is sent as a string, not as a number.
      intent.putExtra("PARTNER_OPERATOR_ID", String.valueOf(activity.paymentOption.operatorId));
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    preferences.edit().putBoolean("goHomeAfterPayment", true).commit();
    activity.startActivity(intent);
  }
}
