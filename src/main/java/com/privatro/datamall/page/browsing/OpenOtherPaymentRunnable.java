/*
 * Opens OtherPaymentActivity for the invoice's current order. The payment data is packed into an
 * AppConfig passed as the transactionObj extra, next to the plan name.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.page.topup.OtherPaymentActivity;

final class OpenOtherPaymentRunnable implements Runnable {
    private OtherPaymentClickListener clickListener = null;

    OpenOtherPaymentRunnable(OtherPaymentClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(clickListener.activity, OtherPaymentActivity.class);

        // AppConfig serves as a transaction record: name holds the transaction id, description the
        // currency, rating the amount and size the plan id. url holds an order id built as planId
        // + "_" + orderSuffix, e.g. plan 42 with suffix abc gives "42_abc".
        AppConfig transactionObj = new AppConfig();
        transactionObj.name = clickListener.activity.order.transactionId;
        transactionObj.description = clickListener.activity.getCurrency();
        transactionObj.rating = clickListener.activity.getAmount();
        transactionObj.version = 0;
        transactionObj.url = clickListener.activity.plan.planId + "_" + clickListener.activity.orderSuffix;
        transactionObj.size = clickListener.activity.plan.planId;
        intent.putExtra("planName", clickListener.activity.plan.planName);
        intent.putExtra("transactionObj", transactionObj);
        clickListener.activity.startActivity(intent);
    }
}
