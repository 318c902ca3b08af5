package com.privatro.datamall;

import com.privatro.datamall.common.AppLog;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class CancelDialogListener implements k {
    private SplashScreen splashScreen;

    CancelDialogListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void a(g dialog) {
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "animateQuit RESULT_CANCELED");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.splashScreen.setResult(0);
        this.splashScreen.finish();
    }
}
