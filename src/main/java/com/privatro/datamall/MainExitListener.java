package com.privatro.datamall;

final class MainExitListener
  implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k
{
  private MainActivity activity;
  
  MainExitListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g paramDialog)
  {
    // Ignores the dialog argument and finishes MainActivity.
    this.activity.finish();
  }
}
