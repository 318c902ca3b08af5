/*
 * Dismisses the dialog with its animation, then ends the upgrade screen through finishActivity
 * without setting a result of its own.
 */
package com.privatro.datamall;

final class UpgradeCloseListener
  implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  private UpgradeCheckActivity activity;
  
  UpgradeCloseListener(UpgradeCheckActivity paramUpgradeCheckActivity)
  {
    this.activity = paramUpgradeCheckActivity;
  }
  
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    paramDialog.dismissWithAnimation();
    this.activity.finishActivity();
  }
}
