/*
 * Finishes MainActivity on a sweet-alert button click, ignoring which dialog it came from.
 */
package com.privatro.datamall;

final class MainExitListener
  implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  private MainActivity activity;
  
  MainExitListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    this.activity.finish();
  }
}
