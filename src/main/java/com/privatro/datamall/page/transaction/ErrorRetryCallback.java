/*
 * Plays two roles after a change-date error that maps to 501: as the plan-sync callback, it hides
 * the loading view and shows the stored message. As that dialog's button listener, it returns to
 * MainActivity and closes the invoice screen.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.dmsdk.callback.ErrorCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class ErrorRetryCallback implements ErrorCodeCallback, OnSweetClickListener {
    private String errorMessage;
    final InvoiceUpdateCallback parent;

    ErrorRetryCallback(InvoiceUpdateCallback parent, String errorMessage) {
        this.parent = parent;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onError(int returnCode2) {
        parent.activity.dismissLoading();
        parent.activity.createDialog(errorMessage)
                .setConfirmClickListener(this)
                .show();
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();

        Intent intent = new Intent(parent.activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
