/*
 * Runs when sign-out reports back after a 403 error dialog: it dismisses that dialog and starts
 * MainActivity from the refresh listener's activity, asking it to open the sign-in fragment; the
 * code passed to onCode is not checked.
 */
package com.privatro.datamall.page.status;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.CodeListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class ArcLoginRedirectListener implements CodeListener {
    private SweetAlertDialog dialog;
    private ArcUsageReportCallback callback;

    ArcLoginRedirectListener(ArcUsageReportCallback callback, SweetAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onCode(int code) {
        dialog.dismiss();
        /* redirect to login page */
        Intent backIntent = new Intent(callback.listener.activity, MainActivity.class);
        backIntent.putExtra("EXTRA_DIRECT_TO", SignInFragment.class.getSimpleName());
        // CLEAR_TOP closes any activities above an existing MainActivity instead of stacking a new
        // one on top.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.listener.activity.startActivity(backIntent);
    }
}
