package com.privatro.datamall;

import android.content.Intent;
import android.net.Uri;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class UpgradeDialogListener implements k {
    private UpgradeCheckActivity activity;
    private String url;

    UpgradeDialogListener(UpgradeCheckActivity upgradeCheckActivity, String str) {
        this.activity = upgradeCheckActivity;
        this.url = str;
    }

    @Override
    public final void a(g sDialog) {
        sDialog.a();
        if (!this.url.startsWith("https://") || !this.url.endsWith("com.privatro.ctm.sdkdatamall")) {
            this.activity.startDownload();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        this.activity.startActivity(intent);
        this.activity.finishActivity();
    }
}
