/*
 * Ends MainActivity when the dialog button this listener is set on is pressed.
 */
package com.privatro.datamall;

final class MainFinishListener
  implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  private MainActivity activity;
  
  MainFinishListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    this.activity.finish();
  }
}
