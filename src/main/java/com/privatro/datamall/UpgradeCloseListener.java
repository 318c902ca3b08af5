package com.privatro.datamall;

/**
 * Dialog listener that closes the upgrade screen without setting any result.
 */
final class UpgradeCloseListener
  implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k
{
  private UpgradeCheckActivity activity;
  
  UpgradeCloseListener(UpgradeCheckActivity paramUpgradeCheckActivity)
  {
    this.activity = paramUpgradeCheckActivity;
  }
  
  public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g paramDialog)
  {
    paramDialog.a();
    this.activity.finishActivity();
  }
}
