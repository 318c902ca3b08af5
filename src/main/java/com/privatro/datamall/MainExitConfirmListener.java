package com.privatro.datamall;

final class MainExitConfirmListener
  implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k
{
  private MainActivity activity;
  
  MainExitConfirmListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g paramDialog)
  {
    // Finishes MainActivity; the dialog argument is not used here.
    this.activity.finish();
  }
}
