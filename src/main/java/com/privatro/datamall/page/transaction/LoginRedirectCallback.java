/*
 * Completes the 403 path once sign-out reports back. It dismisses the error dialog, opens
 * MainActivity asking for SignInFragment with activities above it cleared, and closes the invoice
 * activity.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.CodeListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class LoginRedirectCallback implements CodeListener {
    private InvoiceUpdateCallback parent;
    private SweetAlertDialog dialog;

    LoginRedirectCallback(InvoiceUpdateCallback parent, SweetAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onCode(int returnCode) {
        // The code is not inspected, so a failed sign-out still leads to the sign-in page.
        dialog.dismiss();

        Intent intent = new Intent(parent.activity, MainActivity.class);
        intent.putExtra("EXTRA_DIRECT_TO", SignInFragment.class.getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
