/*
 * Dialog handler that routes the user to the profile page: it cancels the dialog, starts
 * MainActivity with UserProfileFragment's simple class name in EXTRA_DIRECT_TO and CLEAR_TOP, and
 * then finishes CreatePaymentMethodActivity.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.userprofile.UserProfileFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class NavigateToProfileCallback implements SweetAlertDialog.OnSweetClickListener {
  private CreatePaymentMethodActivity activity;

  NavigateToProfileCallback(CreatePaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.cancel();
    Intent intent = new Intent(activity, MainActivity.class);
    // Renaming UserProfileFragment changes this value, because the simple class name is what
    // MainActivity receives.
    intent.putExtra("EXTRA_DIRECT_TO", UserProfileFragment.class.getSimpleName());
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    activity.finish();
  }
}
