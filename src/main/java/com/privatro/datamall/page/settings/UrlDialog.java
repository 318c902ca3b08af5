/*
 * Shows a web page inside an alert dialog whose OK button closes it. The web view caches pages in
 * the app's cache directory, runs JavaScript, and uses UrlWebViewClient so that followed links
 * stay inside the dialog.
 */
package com.privatro.datamall.page.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import com.privatro.ctm.sdkdatamall.R;

public final class UrlDialog {

    public static void showUrlDialog(final Context context, final String url) {
        String msg = "url:" + url;

        WebView wv = new WebView(context);
        // The cache limit is 8 MiB: 8 × 1024 × 1024 = 8,388,608 bytes.
        int MAX_CACHE = 8 * 1024 * 1024;
        wv.getSettings().setAppCacheMaxSize(MAX_CACHE);
        wv.getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath());
        wv.getSettings().setAppCacheEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        wv.getSettings().setCacheMode(-1);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);

        wv.setWebViewClient(new UrlWebViewClient());

        AlertDialog alertdialog = new AlertDialog.Builder(context).setView(wv).setPositiveButton(context.getString(R.string.general_ok), new DismissClickListener()).show();
    }
}
