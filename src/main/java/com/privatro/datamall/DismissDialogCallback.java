/*
 * Receives the sign-out result started from UsageReportCallback's dialog. Whatever the code, it
 * dismisses that dialog and then starts direct binding on the parent's activity.
 */
package com.privatro.datamall;

import com.privatro.dmsdk.callback.CodeListener;

final class DismissDialogCallback
  implements CodeListener
{
  private cn.pedant.SweetAlert.SweetAlertDialog dialog;
  private UsageReportCallback parent;
  
  DismissDialogCallback(UsageReportCallback paramUsageReportCallback, cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    this.parent = paramUsageReportCallback;
    this.dialog = paramDialog;
  }
  
  public final void onCode(int paramInt)
  {
    this.dialog.dismiss();
    this.parent.activity.startDirectBind();
  }
}
