package com.privatro.datamall;

final class MainFinishListener
  implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k
{
  private MainActivity activity;
  
  MainFinishListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g paramDialog)
  {
    // Same as MainExitConfirmListener: the dialog is ignored and MainActivity finishes.
    this.activity.finish();
  }
}
