/*
 * Receives the result of a price request for PlanInvoiceActivity and writes it into the activity's
 * order, price and views.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

import com.privatro.datamall.CommonUtils;
import com.privatro.dmsdk.callback.BalanceResultCallback;
import com.privatro.dmsdk.callback.DateRangeRequest;

final class BalanceFetchCallback implements BalanceResultCallback {

    private PlanInvoiceActivity activity = null;

    BalanceFetchCallback(PlanInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultOrder(int returnCode, DateRangeRequest request) {
        // Code 0 is the only success path: the returned currency, billed amount and transaction id
        // replace the order's values, the price text is redrawn and the loading view is hidden.
        // Any other code shows the not-updated dialog instead.
        if (returnCode == 0) {
            activity.order.currency = request.currency;
            activity.order.amount = request.billedAmount;
            activity.order.transactionId = request.transactionId;
            activity.price = request.billedAmount;
            activity.updatePaymentViews();
            activity.priceText.setText(CommonUtils.formatWithPrefix(activity.getCurrency(), activity.price));
            activity.loadingView.setVisibility(View.GONE);
        } else {
            activity.showNotUpdatedDialog();
        }
    }
}
