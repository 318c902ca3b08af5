package com.privatro.datamall.page.browsing;

import com.privatro.dmsdk.callback.PlanManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Pays the current order with a stored card of the given payment type once the user confirms.
 */
final class PaymentConfirmListener implements k {
    private PaymentMethodClickListener clickListener = null;
    private int paymentType = 0;

    PaymentConfirmListener(PaymentMethodClickListener listener, int type) {
        this.clickListener = listener;
        this.paymentType = type;
    }

    @Override
    public final void a(SweetAlertDialog sDialog) {
        sDialog.a();
        // paymentType is the channel id chosen in PaymentMethodClickListener, which is 301 on the
        // path shown.
        int result = PlanManager.getInstance().payByStoreCard(clickListener.activity.order, paymentType, clickListener.activity.payCallback);
        clickListener.activity.handleError(result);
    }
}
