/*
 * Dialog handler that sends the user from CreatePaymentMethodActivity to MainActivity, naming
 * HowToUseActivity in EXTRA_DIRECT_TO. It commits goHomeAfterPayment to the activity's preferences
 * before the launch.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class HowToUseCallback implements SweetAlertDialog.OnSweetClickListener {
  private CreatePaymentMethodActivity activity;

  HowToUseCallback(CreatePaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismiss();
    Intent intent = new Intent(activity, MainActivity.class);
    // The value passed is the class's simple name, so renaming HowToUseActivity also changes what
    // MainActivity receives here.
    intent.putExtra("EXTRA_DIRECT_TO", HowToUseActivity.class.getSimpleName());
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.preferences.edit().putBoolean("goHomeAfterPayment", true).commit();
    activity.startActivity(intent);
  }
}
