package com.privatro.datamall;

import com.privatro.dmsdk.callback.CodeListener;

final class DismissDialogCallback
  implements CodeListener
{
  private com.ontbee.legacyforks.cn.pedant.SweetAlert.g dialog;
  private UsageReportCallback parent;
  
  DismissDialogCallback(UsageReportCallback paramUsageReportCallback, com.ontbee.legacyforks.cn.pedant.SweetAlert.g paramDialog)
  {
    this.parent = paramUsageReportCallback;
    this.dialog = paramDialog;
  }
  
  public final void onCode(int paramInt)
  {
    // The sign-out code is ignored; direct bind starts whatever it was.
    this.dialog.dismiss();
    this.parent.activity.startDirectBind();
  }
}
