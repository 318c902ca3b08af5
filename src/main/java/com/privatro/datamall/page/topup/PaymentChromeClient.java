/*
 * Mirrors the load progress of the payment page into the web payment activity's progress bar and
 * processing dialog.
 */
package com.privatro.datamall.page.topup;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PaymentChromeClient extends WebChromeClient {

    private PaymentMethodByWeb webActivity;

    PaymentChromeClient(PaymentMethodByWeb web) {
        super();
        webActivity = web;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        webActivity.progressBar.setProgress(progress);
        // Every update below 100 calls show again, so the dialog reappears for each new page load.
        if (progress != 100) {
            webActivity.processingDialog.show();
        }

        // At 100 the bar is reset to 0 and the dialog text is cleared before it hides, so the next
        // load starts blank.
        if (progress == 100) {
            webActivity.progressBar.setProgress(0);
            webActivity.processingDialog.setContentText("");
            webActivity.processingDialog.hide();
        }
    }
}
