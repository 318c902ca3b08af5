/*
 * Handles the confirm button of the in-app payment dialog. It closes the dialog with animation,
 * calls payByStoreCard for the activity's order with the payment type given at construction, and
 * passes the returned code to handleError.
 */
package com.privatro.datamall.page.browsing;

import com.privatro.dmsdk.callback.PlanManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class PaymentConfirmListener implements OnSweetClickListener {
    private PaymentMethodClickListener clickListener = null;
    private int paymentType = 0;

    PaymentConfirmListener(PaymentMethodClickListener listener, int type) {
        this.clickListener = listener;
        this.paymentType = type;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        int result = PlanManager.getInstance().payByStoreCard(clickListener.activity.order, paymentType, clickListener.activity.payCallback);
        clickListener.activity.handleError(result);
    }
}
