/*
 * Finishes the upgrade screen after a failed download. For an optional upgrade it returns
 * RESULT_OK with the intent that started the screen, otherwise RESULT_CANCELED.
 */
package com.privatro.datamall;

import android.app.Activity;

final class UpgradeCancelListener
  implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  private UpgradeCheckTask task;
  
  UpgradeCancelListener(UpgradeCheckTask paramUpgradeCheckTask)
  {
    this.task = paramUpgradeCheckTask;
  }
  
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    if (UpgradeCheckActivity.upgradeState == UpgradeCheckActivity.UPGRADE_STATE_OPTION_UPGRADE) {
      this.task.activity.setResult(Activity.RESULT_OK, this.task.activity.getIntent());
    } else {
      this.task.activity.setResult(Activity.RESULT_CANCELED);
    }
    this.task.activity.finish();
  }
}
