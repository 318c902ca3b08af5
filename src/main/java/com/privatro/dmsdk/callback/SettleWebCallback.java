package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.SettleTransactionWebResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles a web settle reply. Failures report -1004 with a null message.
 */
final class SettleWebCallback implements Callback {
    private PaymentManager owner;
    private OrderParams listener;

    SettleWebCallback(PaymentManager owner, OrderParams listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override  // retrofit.Callback
    public final void failure(RetrofitError error) {
        ApiLog.log(false, PaymentManager.TAG, error.toString());
        // reset() may have dropped the listener while the request was in flight.
        if (owner.webPayListener == null) return;
        owner.webPayListener.onResult(-1004, null);
        synchronized (this) {
            owner.webPayListener = null;
        }
    }

    @Override  // retrofit.Callback
    public final void success(Object result, Response response) {
        SettleTransactionWebResponseObject output = (SettleTransactionWebResponseObject) result;
        // The reply is not checked here, so a null body also reaches handleWebPayResponse, along with the
        // order params.
        owner.handleWebPayResponse(output, response, this.listener);
    }
}
