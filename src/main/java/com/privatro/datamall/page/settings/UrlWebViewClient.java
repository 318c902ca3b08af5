/*
 * Keeps link navigation inside the dialog's web view by loading each requested URL there and
 * reporting it as handled.
 */
package com.privatro.datamall.page.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
