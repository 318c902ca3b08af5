package com.privatro.datamall;

import android.content.Intent;
import android.net.Uri;

final class UpgradeLinkListener
  implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
  private UpgradeCheckActivity activity;
  private String url;
  
  UpgradeLinkListener(UpgradeCheckActivity paramUpgradeCheckActivity, String paramString)
  {
    this.activity = paramUpgradeCheckActivity;
    this.url = paramString;
  }
  
  /**
   * The dialog's dismissWithAnimation() is called before either branch, so both paths run it first.
   */
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog paramDialog)
  {
    paramDialog.dismissWithAnimation();
    // only https links ending with the app's package id are opened externally
    if ((!this.url.startsWith("https://")) || (!this.url.endsWith("com.privatro.ctm.sdkdatamall")))
    {
      // Any other link, including plain http, falls back to the in-app download.
      this.activity.startDownload();
      return;
    }
    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
    this.activity.finishActivity();
  }
}
