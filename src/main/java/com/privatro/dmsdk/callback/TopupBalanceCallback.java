/*
 * Turns the Retrofit reply to a top-up balance selection into one onError call on the
 * PaymentManager's makeOrderListener. Despite the method name, code 0 means success and carries
 * the reply's transaction id, while every other code carries an empty string. The failure codes
 * match the settle handlers: -1004 for transport failure, -1012 for a null body, -1014 for a
 * failed Content-MD5 check, and otherwise the IdentityHolder.identity value of retCode. The
 * listener is dereferenced on each path, so it has to be set before the request is sent.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.SelectTopupBalanceResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles a top-up balance reply. Every path reports exactly one code to makeOrderListener, then
 * passes null to makeOrderListener.
 */
final class TopupBalanceCallback implements Callback {
    private PaymentManager owner;

    TopupBalanceCallback(PaymentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, PaymentManager.TAG, error.toString());
        // No reply body exists after a transport failure, so the message is empty.
        owner.makeOrderListener.onError(-1004, "");
        synchronized (this) {
            owner.makeOrderListener = null;
        }
    }

    @Override
    public final void success(Object result, Response response) {
        SelectTopupBalanceResponseObject output = (SelectTopupBalanceResponseObject) result;
        if (output == null) {
            ApiLog.log(false, PaymentManager.TAG, "output == null");
            owner.makeOrderListener.onError(-1012, "");
            synchronized (this) {
                owner.makeOrderListener = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PaymentManager.TAG, "Wrong MD5!");
            owner.makeOrderListener.onError(-1014, "");
            synchronized (this) {
                owner.makeOrderListener = null;
            }
        } else {
            ApiLog.log(false, PaymentManager.TAG, output.toString());
            if (output.retCode == 0) {
                // This is the only path whose message comes from the reply, namely
                // output.transactionId.
                owner.makeOrderListener.onError(0, output.transactionId);
                synchronized (this) {
                    owner.makeOrderListener = null;
                }
            } else {
                // Any nonzero retCode ends up here with an empty message, just like the local
                // failures above.
                owner.makeOrderListener.onError(IdentityHolder.identity(output.retCode), "");
                synchronized (this) {
                    owner.makeOrderListener = null;
                }
            }
        }
    }
}
