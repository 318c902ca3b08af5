/*
 * Runs UpgradeCheckActivity.downloadApk off the main thread. Back on the main thread, it dismisses
 * the progress dialog and either installs the file at apkPath or shows an error dialog.
 */
package com.privatro.datamall;

import android.os.AsyncTask;

import com.privatro.ctm.sdkdatamall.R;

final class UpgradeCheckTask
  extends AsyncTask
{
  final UpgradeCheckActivity activity;
  
  UpgradeCheckTask(UpgradeCheckActivity paramUpgradeCheckActivity)
  {
    this.activity = paramUpgradeCheckActivity;
  }
  
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return this.activity.downloadApk();
  }
  
  protected final void onPostExecute(Object paramObject)
  {
    paramObject = (String)paramObject;
    this.activity.progressDialog.dismissWithAnimation();
    // Only the exact result "done" counts as success. Any other string leads to the error dialog,
    // whose text comes from errorTitle.
    if (((String)paramObject).equals("done"))
    {
      this.activity.installApk(UpgradeCheckActivity.apkPath);
      return;
    }
    // The dialog cannot be cancelled, so its confirm button, handled by UpgradeCancelListener, is
    // the only way out.
    paramObject = new cn.pedant.SweetAlert.SweetAlertDialog(this.activity, 1);
    ((cn.pedant.SweetAlert.SweetAlertDialog)paramObject).setTitleText(this.activity.getString(R.string.title_activity_upgrade_check));
    ((cn.pedant.SweetAlert.SweetAlertDialog)paramObject).setContentText(this.activity.errorTitle);
    ((cn.pedant.SweetAlert.SweetAlertDialog)paramObject).setConfirmText(this.activity.getString(R.string.title_exit));
    ((cn.pedant.SweetAlert.SweetAlertDialog)paramObject).setConfirmClickListener(new UpgradeCancelListener(this));
    ((cn.pedant.SweetAlert.SweetAlertDialog)paramObject).setCancelable(false);
    ((cn.pedant.SweetAlert.SweetAlertDialog)paramObject).show();
  }
}
