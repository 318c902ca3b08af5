/*
 * Dismisses the dialog, then ends the upgrade screen with RESULT_OK and the intent that started
 * it, so the caller gets its original extras back.
 */
package com.privatro.datamall;

import android.app.Activity;

final class UpgradeResultOkListener
  implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  private UpgradeCheckActivity activity;
  
  UpgradeResultOkListener(UpgradeCheckActivity paramUpgradeCheckActivity)
  {
    this.activity = paramUpgradeCheckActivity;
  }
  
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    paramDialog.dismissWithAnimation();
    this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
    this.activity.finishActivity();
  }
}
