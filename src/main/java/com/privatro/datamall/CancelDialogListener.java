/*
 * Confirm-button handler for the splash screen's error dialog. It logs, dismisses the dialog if it
 * is still showing, then sets RESULT_CANCELED on SplashScreen and finishes it, so the caller
 * learns that startup was abandoned.
 */
package com.privatro.datamall;

import android.app.Activity;
import com.privatro.datamall.common.AppLog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class CancelDialogListener implements OnSweetClickListener {
    private SplashScreen splashScreen;

    CancelDialogListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "animateQuit RESULT_CANCELED");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.splashScreen.setResult(Activity.RESULT_CANCELED);
        this.splashScreen.finish();
    }
}
