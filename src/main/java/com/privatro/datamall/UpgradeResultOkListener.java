package com.privatro.datamall;

final class UpgradeResultOkListener
  implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k
{
  private UpgradeCheckActivity activity;
  
  UpgradeResultOkListener(UpgradeCheckActivity paramUpgradeCheckActivity)
  {
    this.activity = paramUpgradeCheckActivity;
  }
  
  public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g paramDialog)
  {
    paramDialog.a();
    // -1 is RESULT_OK; the intent that launched this screen is handed back unchanged.
    this.activity.setResult(-1, this.activity.getIntent());
    this.activity.finishActivity();
  }
}
