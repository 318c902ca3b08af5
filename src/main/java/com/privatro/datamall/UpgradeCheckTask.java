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
  
  /**
   * Runs off the UI thread; the returned string is read in onPostExecute on the UI thread.
   */
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return this.activity.downloadApk();
  }
  
  protected final void onPostExecute(Object paramObject)
  {
    paramObject = (String)paramObject;
    this.activity.progressDialog.a();
    // Only the exact string "done" counts as success, and equals is called on the result, so
    // downloadApk must not return null.
    if (((String)paramObject).equals("done"))
    {
      this.activity.installApk(UpgradeCheckActivity.apkPath);
      return;
    }
    // Any other result shows an error dialog that cannot be cancelled, so its exit button is the
    // only way out.
    paramObject = new com.ontbee.legacyforks.cn.pedant.SweetAlert.g(this.activity, 1);
    ((com.ontbee.legacyforks.cn.pedant.SweetAlert.g)paramObject).a(this.activity.getString(R.string.title_activity_upgrade_check));
    ((com.ontbee.legacyforks.cn.pedant.SweetAlert.g)paramObject).b(this.activity.errorTitle);
    ((com.ontbee.legacyforks.cn.pedant.SweetAlert.g)paramObject).d(this.activity.getString(R.string.title_exit));
    ((com.ontbee.legacyforks.cn.pedant.SweetAlert.g)paramObject).b(new UpgradeCancelListener(this));
    ((com.ontbee.legacyforks.cn.pedant.SweetAlert.g)paramObject).setCancelable(false);
    ((com.ontbee.legacyforks.cn.pedant.SweetAlert.g)paramObject).show();
  }
}
