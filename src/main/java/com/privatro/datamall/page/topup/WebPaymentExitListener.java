/*
 * Exit button of a web payment dialog. It stops the page load, closes the processing dialog and
 * this dialog, and then finishes PaymentMethodByWeb.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class WebPaymentExitListener implements OnSweetClickListener {
    private PaymentMethodByWeb webActivity;

    WebPaymentExitListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        webActivity.webView.stopLoading();
        webActivity.processingDialog.dismiss();
        dialog.dismiss();
        webActivity.finish();
    }
}
