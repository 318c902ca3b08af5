package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.SettleTransactionWebResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Success handling is delegated to processWebPay together with the order. Failure is handled here:
 * it reports -1004 with no config, then clears webPayCallback, unless reset() already dropped it.
 */
final class WebResponseCallback implements Callback {
    private PlanManager paymentService;
    private DateRangeRequest order;

    WebResponseCallback(PlanManager plansHomeFragment, DateRangeRequest subscriptionOrder) {
        this.paymentService = plansHomeFragment;
        this.order = subscriptionOrder;
    }

    public final void success(Object data, Response response) {
        SettleTransactionWebResponseObject output = (SettleTransactionWebResponseObject)data;
        paymentService.handleWebPayResponse(output, response, this.order);
    }

    public final void failure(RetrofitError error) {
        ApiLog.log(false, PlanManager.TAG, error.toString());

        if (paymentService.webPayCallback == null)
            return;
        paymentService.webPayCallback.onResultWebPay(-1004, null);
        synchronized (this) {
            paymentService.webPayCallback = null;
        }
    }
}
