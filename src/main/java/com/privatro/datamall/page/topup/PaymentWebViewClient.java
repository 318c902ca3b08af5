/*
 * Watches navigation on the payment page of PaymentMethodByWeb and turns redirects and load
 * failures into the activity's success or error dialogs. URL handling depends on the channel id
 * kept in transaction.count. For 201, a redirect to successUrl is searched for
 * vpc_TxnResponseCode: "0" starts the processing step and any other value is an error. For other
 * channels, the successUrl, cancelUrl and failUrl prefixes each lead to their own result.
 * Certificate problems and network errors also stop the load or end in a dialog.
 */
package com.privatro.datamall.page.topup;

import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;

import java.io.UnsupportedEncodingException;

final class PaymentWebViewClient extends WebViewClient {
    private PaymentMethodByWeb webActivity;

    PaymentWebViewClient(PaymentMethodByWeb web) {
        super();
        webActivity = web;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A URL starting with neither http nor https, such as a custom scheme, shows the generic
        // error instead of being loaded.
        if (!url.toLowerCase().startsWith("https") && !url.toLowerCase().startsWith("http")) {
            webActivity.processingDialog.dismiss();
            webActivity.showPaymentError(webActivity.retcode15Message, webActivity.unknownErrorMessage, 1);
            AppLog.getInstance();
            AppLog.logInfo("PaymentMethodByWeb", "return url:" + url);
        } else {
            // The URL is loaded before the result checks below, so a matching success, cancel or
            // fail URL starts loading and is then halted by stopLoading.
            webView.loadUrl(url);
        }

        if (webActivity.transaction.count == 201) {
            // With an empty successUrl, no prefix is tested and control falls through to the
            // generic error at the end.
            if (!webActivity.successUrl.equals("")) {
                // Any URL other than the success redirect, such as an intermediate bank page,
                // returns true after having been loaded above.
                if (!url.startsWith(webActivity.successUrl)) {
                    return true;
                }
                AppLog.getInstance();
                AppLog.logInfo("PaymentMethodByWeb", "return success_link url" + url.toString());
                webActivity.processingDialog.dismiss();
                try {
                    String[] values = url.toString().split("&");
                    // Stays empty when the parameter is missing, and the empty value then counts
                    // as a failure below.
                    String vpcTxnResponseCode = "";

                    for (int pos = 0; pos < values.length; ++pos) {
                        AppLog.getInstance();
                        AppLog.logInfo("PaymentMethodByWeb", "return pos:" + String.valueOf(pos) + " , param:" + values[pos]);
                        if (values[pos].startsWith("vpc_TxnResponseCode=")) {
                            vpcTxnResponseCode = PaymentMethodByWeb.decodeUtf8(values[pos].replace("vpc_TxnResponseCode=", ""));
                            break;
                        }
                    }

                    webView.stopLoading();
                    if (!vpcTxnResponseCode.equals("0")) {
                        webActivity.showPaymentError(webActivity.retcode15Message, webActivity.unknownErrorMessage, 1);
                    } else {
                        webActivity.showProcessingDialog(true);
                    }
                    return true;
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                }
            }
        } else {
            // For other channels the three prefixes are tested independently, and an empty one is
            // skipped. A URL that matches none of them still returns true after being loaded
            // above.
            if (!webActivity.successUrl.equals("") && url.startsWith(webActivity.successUrl)) {
                webView.stopLoading();
                webActivity.processingDialog.dismiss();
                webActivity.showProcessingDialog(true);
            }

            if (!webActivity.cancelUrl.equals("") && url.startsWith(webActivity.cancelUrl)) {
                webView.stopLoading();
                webActivity.processingDialog.dismiss();
                // Cancel passes 3 as the last argument, with the cancel-transaction text, where
                // the other errors pass 1.
                webActivity.showPaymentError(webActivity.retcode15Message, webActivity.getString(R.string.title_cancel_transaction), 3);
            }

            if (!webActivity.failUrl.equals("") && url.startsWith(webActivity.failUrl)) {
                webView.stopLoading();
                webActivity.processingDialog.dismiss();
                webActivity.showPaymentError(webActivity.retcode15Message, webActivity.checkDetailMessage, 1);
            }

            return true;
        }

        // Reached only for channel 201, when successUrl is empty or decoding the response code
        // failed.
        webView.stopLoading();
        webActivity.showPaymentError(webActivity.retcode15Message, webActivity.unknownErrorMessage, 1);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        AppLog.getInstance();
        AppLog.logDebug("PaymentMethodByWeb", "SSL error :" + error.toString());
        // These five certificate errors show a non-cancelable alert whose only button cancels the
        // request through SslCancelClickListener. Any other primary error is cancelled at once,
        // without a prompt.
        if (error.getPrimaryError() == SslError.SSL_EXPIRED
                || error.getPrimaryError() == SslError.SSL_IDMISMATCH
                || error.getPrimaryError() == SslError.SSL_INVALID
                || error.getPrimaryError() == SslError.SSL_DATE_INVALID
                || error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webActivity.context);
            builder.setTitle(webActivity.sslMessage);
            builder.setMessage(webActivity.sslErrorMessage);
            builder.setPositiveButton(R.string.general_ok, new SslCancelClickListener(this, handler));
            builder.setCancelable(false);
            builder.create().show();
        } else {
            handler.cancel();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Each handled code stops the load, closes the processing dialog and shows an error. A
        // timeout shows timeoutMessage, the other handled codes show unknownErrorMessage, and
        // codes not listed here are ignored.
        if (errorCode == WebViewClient.ERROR_TIMEOUT) {
            AppLog.getInstance();
            AppLog.logDebug("PaymentMethodByWeb", "connection timeout");
            webView.stopLoading();
            webActivity.processingDialog.dismiss();
            webActivity.showPaymentError(webActivity.retcode15Message, webActivity.timeoutMessage, 1);
        }

        if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
            AppLog.getInstance();
            AppLog.logDebug("PaymentMethodByWeb", "connection timeout");
            webView.stopLoading();
            webActivity.processingDialog.dismiss();
            webActivity.showPaymentError(webActivity.retcode15Message, webActivity.unknownErrorMessage, 1);
        }

        if (errorCode == WebViewClient.ERROR_UNKNOWN) {
            AppLog.getInstance();
            AppLog.logDebug("PaymentMethodByWeb", "unknown error");
            webView.stopLoading();
            webActivity.processingDialog.dismiss();
            webActivity.showPaymentError(webActivity.retcode15Message, webActivity.unknownErrorMessage, 1);
        }

        if (errorCode == WebViewClient.ERROR_BAD_URL) {
            AppLog.getInstance();
            AppLog.logDebug("PaymentMethodByWeb", "bad url error");
            webView.stopLoading();
            webActivity.processingDialog.dismiss();
            webActivity.showPaymentError(webActivity.retcode15Message, webActivity.unknownErrorMessage, 1);
        }

        if (errorCode == WebViewClient.ERROR_CONNECT) {
            AppLog.getInstance();
            AppLog.logDebug("PaymentMethodByWeb", "connection error");
            webView.stopLoading();
            webActivity.processingDialog.dismiss();
            webActivity.showPaymentError(webActivity.retcode15Message, webActivity.unknownErrorMessage, 1);
        }
    }
}
