/*
 * Handles the usage report result for MainActivity. Code 403 shows an error dialog and hides the
 * meter; any other code refreshes the mini meter. The dialog's confirm button signs the user out,
 * and DismissDialogCallback then closes the dialog and starts direct binding.
 */
package com.privatro.datamall;

import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.PayCodeCallback;

class UsageReportCallback
  implements PayCodeCallback, cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  final MainActivity activity;
  
  UsageReportCallback(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    AppLogic.getInstance().signOut(new DismissDialogCallback(this, paramDialog));
  }
  
  public final void onSuccess(int paramInt)
  {
    AppLog.getInstance().logInfo("MainActivity", "onReportUsage returnCode:" + paramInt);
    if (paramInt == 403)
    {
      // This object serves as the dialog's confirm listener, which is why it also implements
      // OnSweetClickListener.
      this.activity.createDialog(ErrorMessages.getInstance().getErrorMessage(this.activity, paramInt)).setConfirmClickListener(this).show();
      this.activity.hideMeter();
      return;
    }
    this.activity.refreshMiniMeter();
  }
}
