/*
 * Closes MainActivity when the sweet-alert button it is attached to is clicked.
 */
package com.privatro.datamall;

final class MainExitConfirmListener
  implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  private MainActivity activity;
  
  MainExitConfirmListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    this.activity.finish();
  }
}
