/*
 * Button handler of the SSL error alert built in PaymentWebViewClient. Pressing it cancels the
 * pending SslErrorHandler, so the page with the certificate problem is not loaded.
 */
package com.privatro.datamall.page.topup;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelClickListener implements DialogInterface.OnClickListener {

    private SslErrorHandler handler;
    private PaymentWebViewClient client;

    SslCancelClickListener(PaymentWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null handler makes the click do nothing.
        if (handler != null) {
            handler.cancel();
        }
    }
}
