/*
 * Turns the Retrofit reply to a store-method settle request into one result code for the
 * PaymentManager's payOrderListener. It uses the same code mapping as the direct settle handler:
 * -1004 on transport failure, -1012 on a null body, 0 after the balance is saved on retCode 0, and
 * the IdentityHolder.identity value for any other retCode. It differs only in leaving the
 * session's balance flag untouched. The listener is dereferenced on every path, so it has to be
 * set before the request goes out.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles a store-method settle reply. Every path sends exactly one code to payOrderListener, then
 * passes null to payOrderListener.
 */
final class SettleStoreMethodCallback implements Callback {
    /**
     * Owner whose payOrderListener is read, then set to null, by each reply path.
     */
    private PaymentManager owner;

    SettleStoreMethodCallback(PaymentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, PaymentManager.TAG, error.toString());
        owner.payOrderListener.onCode(-1004);
        synchronized (this) {
            owner.payOrderListener = null;
        }
    }

    @Override
    public final void success(final Object result, Response response) {
        // The cast assumes Retrofit built the body as a
        // SettleTransactionStoreMethodResponseObject, and a null result is handled next.
        SettleTransactionStoreMethodResponseObject output = (SettleTransactionStoreMethodResponseObject) result;
        if (output == null) {
            ApiLog.log(false, PaymentManager.TAG, "output == null");
            owner.payOrderListener.onCode(-1012);
            synchronized (this) {
                owner.payOrderListener = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PaymentManager.TAG, "Wrong MD5!");
            // A false from MiscUtils.verifyContentMd5(response) is reported as -1014.
            owner.payOrderListener.onCode(-1014);
            synchronized (this) {
                owner.payOrderListener = null;
            }
        } else {
            ApiLog.log(false, PaymentManager.TAG, output.toString());
            if (output.retCode == 0) {
                // On retCode 0 the session stores the returned balance. Unlike the
                // direct path, the balance is not marked fresh here.
                SessionManager.getInstance().saveBalance(output.balance);
                // The listener passed here receives progress from the usage query but does nothing
                // with it.
                SessionManager.getInstance().queryBalanceUsage(new SettleStoreMethodListener(this));
                owner.payOrderListener.onCode(0);
                synchronized (this) {
                    owner.payOrderListener = null;
                }
            } else {
                // Any nonzero retCode, negative or positive, reaches here without saving a
                // balance.
                owner.payOrderListener.onCode(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.payOrderListener = null;
                }
            }
        }
    }
}
