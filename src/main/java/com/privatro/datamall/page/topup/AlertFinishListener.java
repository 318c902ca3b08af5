package com.privatro.datamall.page.topup;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Dismisses the dialog, then finishes the web payment activity.
 */
final class AlertFinishListener implements k {
    private PaymentMethodByWeb webActivity;

    AlertFinishListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void a(g dialog) {
        dialog.dismiss();
        webActivity.finish();
    }
}
