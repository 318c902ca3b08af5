package com.privatro.datamall.page.topup;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Unlike AlertFinishListener, this keeps the activity open and acts only on the dialog.
 */
final class AlertCloseListener implements k {
    private PaymentMethodByWeb webActivity;

    AlertCloseListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void a(g dialog) {
        dialog.a();
    }
}
