package com.privatro.datamall.page.topup;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Dismisses the dialog first, then finishes the web payment activity.
 */
final class PaymentCancelDismissListener implements k {
    private PaymentMethodByWeb webActivity;

    PaymentCancelDismissListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void a(g dialog) {
        dialog.dismiss();
        webActivity.finish();
    }
}
