/*
 * Handles a failed plan sync started after an order error mapped to 501. It hides the loading view
 * and shows the order-error message captured at construction; the sync's own code is not turned
 * into a message. Confirming the dialog cancels it, returns to MainActivity with CLEAR_TOP and
 * finishes the invoice screen.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.dmsdk.callback.ErrorCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class LoginRedirectErrorCallback implements ErrorCodeCallback, OnSweetClickListener {

    final InvoiceOrderCallback owner;
    private String message;

    LoginRedirectErrorCallback(InvoiceOrderCallback invoiceOrderCallback, String s) {
        owner = invoiceOrderCallback;
        message = s;
    }


    @Override
    public final void onError(int returnCode) {
        owner.activity.dismissLoading();
        owner.activity.createDialog(message).setConfirmClickListener(this).show();

    }

    @Override
    public void onClick(SweetAlertDialog d) {
        d.cancel();
        Intent intent = new Intent(owner.activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }


}
