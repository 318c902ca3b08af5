/*
 * Runs when sign-out reports back after UsageReportCallback's 403 dialog: it dismisses that dialog
 * and starts MainActivity from the callback's activity, asking it to open the sign-in fragment.
 */
package com.privatro.datamall.page.status;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.CodeListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class LoginRedirectListener implements CodeListener {
    private SweetAlertDialog dialog;
    private UsageReportCallback callback;

    LoginRedirectListener(UsageReportCallback callback, SweetAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onCode(int code) {
        dialog.dismiss();
        /* redirect to login page */
        Intent backIntent = new Intent(callback.activity, MainActivity.class);
        backIntent.putExtra("EXTRA_DIRECT_TO", SignInFragment.class.getSimpleName());
        // CLEAR_TOP closes any activities above an existing MainActivity instead of stacking a new
        // one.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.activity.startActivity(backIntent);
    }
}
