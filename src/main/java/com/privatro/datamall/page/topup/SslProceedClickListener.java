/*
 * Dialog button handler that calls proceed on the held SslErrorHandler, which lets the WebView go
 * on loading despite the certificate error. A null handler makes the click do nothing.
 */
package com.privatro.datamall.page.topup;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedClickListener implements DialogInterface.OnClickListener {
    private SslErrorHandler handler;
    private PaymentWebViewClient client;

    SslProceedClickListener(PaymentWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (handler != null) {
            handler.proceed();
        }
    }
}
