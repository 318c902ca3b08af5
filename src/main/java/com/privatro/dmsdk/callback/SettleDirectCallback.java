/*
 * Turns the Retrofit reply to a direct settle request into one result code for the
 * PaymentManager's payOrderListener. A transport failure gives -1004, a null body -1012 and a
 * failed Content-MD5 check -1014. A retCode of 0 gives 0 after the session balance is updated, and
 * any other retCode is passed through IdentityHolder.identity. Each path dereferences
 * payOrderListener and then clears it, so the owner has to set the listener before the request is
 * issued.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.SettleTransactionDirectResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles a direct settle reply. Every path sends exactly one code to payOrderListener, then
 * passes null to payOrderListener.
 */
final class SettleDirectCallback implements Callback {
    /**
     * Owner whose payOrderListener is read, then set to null, by each reply path.
     */
    private PaymentManager owner;

    SettleDirectCallback(PaymentManager owner) {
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
        // The cast assumes Retrofit built the body as a SettleTransactionDirectResponseObject, and
        // a null result is handled next.
        SettleTransactionDirectResponseObject output = (SettleTransactionDirectResponseObject) result;
        if (output == null) {
            ApiLog.log(false, PaymentManager.TAG, "output == null");
            owner.payOrderListener.onCode(-1012);
            synchronized (this) {
                owner.payOrderListener = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PaymentManager.TAG, "Wrong MD5!");
            owner.payOrderListener.onCode(-1014);
            synchronized (this) {
                owner.payOrderListener = null;
            }
        } else {
            ApiLog.log(false, PaymentManager.TAG, output.toString());
            if (output.retCode == 0) {
                // On retCode 0 the session stores the returned balance and marks it fresh. The
                // session is saved before the listener hears 0.
                SessionManager.getInstance().saveBalance(output.balance);
                // The listener passed here receives progress from the usage query but acts on none
                // of it.
                SessionManager.getInstance().queryBalanceUsage(new SettleDirectListener(this));
                SessionManager.getInstance().setDirtyBalance(false);
                owner.payOrderListener.onCode(0);
                synchronized (this) {
                    owner.payOrderListener = null;
                }
            } else {
                // Any nonzero retCode, negative or positive, lands here and skips every session
                // update.
                owner.payOrderListener.onCode(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.payOrderListener = null;
                }
            }
        }
    }
}
