/*
 * Runs once sign-out reports back, whatever the code: it dismisses the error dialog, opens
 * MainActivity aimed at SignInFragment with activities above it cleared, then finishes the invoice
 * screen.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.CodeListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class LoginRedirectDialogCallback implements CodeListener {

    private InvoiceOrderCallback owner;
    private SweetAlertDialog dialog;

    LoginRedirectDialogCallback(InvoiceOrderCallback invoiceOrderCallback, SweetAlertDialog d) {
        owner = invoiceOrderCallback;
        dialog = d;
    }


    @Override
    public final void onCode( int returnCode) {
        dialog.dismiss();
        Intent intent = new Intent(owner.activity, MainActivity.class);
        // MainActivity receives the fragment's simple class name as the EXTRA_DIRECT_TO value.
        intent.putExtra("EXTRA_DIRECT_TO", SignInFragment.class.getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

}
