/*
 * Download-button handler for the forced-upgrade dialog. It dismisses the dialog, then either
 * opens the link in a viewer and finishes the activity, or starts the in-app download.
 */
package com.privatro.datamall;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class UpgradeDialogListener implements OnSweetClickListener {
    private UpgradeCheckActivity activity;
    private String url;

    UpgradeDialogListener(UpgradeCheckActivity upgradeCheckActivity, String str) {
        this.activity = upgradeCheckActivity;
        this.url = str;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        if (!this.url.startsWith("https://") || !this.url.endsWith("com.privatro.ctm.sdkdatamall")) {
            this.activity.startDownload();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        this.activity.startActivity(intent);
        this.activity.finishActivity();
    }
}
