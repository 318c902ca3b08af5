/*
 * Dialog handler that leaves the card-payment screen for either the plan list or the main screen,
 * depending on the transaction's version.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.browsing.PlanListActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class NavigateToPlanListCallback implements SweetAlertDialog.OnSweetClickListener {
  private CreatePaymentMethodActivity activity;

  NavigateToPlanListCallback(CreatePaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismissWithAnimation();
    Intent intent;
    // Only version 2 goes straight to PlanListActivity; every other version, such as the 1 that
    // TopupFragment gives new transactions, goes to MainActivity. Both targets get an empty
    // EXTRA_DIRECT_TO and CLEAR_TOP, and this activity is not finished here.
    if (activity.transaction.version == 2) {
      intent = new Intent(activity, PlanListActivity.class);
    } else {
      intent = new Intent(activity, MainActivity.class);
    }
    intent.putExtra("EXTRA_DIRECT_TO", "");
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }
}
