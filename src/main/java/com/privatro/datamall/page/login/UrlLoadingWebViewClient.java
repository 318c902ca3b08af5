/*
 * Keeps every link inside the same WebView: each URL is loaded there, and returning true stops any
 * other app from opening it.
 */
package com.privatro.datamall.page.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadingWebViewClient extends WebViewClient {
    private CreateAccountTypeFragment fragment;

    UrlLoadingWebViewClient(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
