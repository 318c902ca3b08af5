/*
 * Click handler for a SweetAlert button on the web payment screen. It dismisses the dialog at once
 * and then finishes PaymentMethodByWeb.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class PaymentCancelDismissListener implements OnSweetClickListener {
    private PaymentMethodByWeb webActivity;

    PaymentCancelDismissListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        webActivity.finish();
    }
}
