/*
 * Relays the reply to a password-reset request to owner.proceedPasswordResetCallback.onProgress
 * and then nulls that field. ProceedPasswordResetBySmsCallback uses the same field. Transport
 * errors give -1004. On success, the body's presence, then the Content-MD5 check, then retCode
 * decide the code. Each path reports exactly once and stores no user data.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ProceedPasswordResetResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProceedPasswordResetCallback implements Callback {
    private AuthController owner;

    ProceedPasswordResetCallback(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void failure(RetrofitError error) {
        owner.proceedPasswordResetCallback.onProgress(-1004);
        synchronized (this) {
            owner.proceedPasswordResetCallback = null;
        }
    }

    @Override
    public final void success(Object response, Response response2) {
        // Here response is the parsed body and response2 the raw HTTP response, which
        // verifyContentMd5 inspects.
        ProceedPasswordResetResponseObject output = (ProceedPasswordResetResponseObject) response;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            // A missing body reports -1012, and a rejected MiscUtils.verifyContentMd5 check reports -1014.
            owner.proceedPasswordResetCallback.onProgress(-1012);
            synchronized (this) {
                owner.proceedPasswordResetCallback = null;
            }
            return;
        }

        if (!MiscUtils.verifyContentMd5(response2)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            owner.proceedPasswordResetCallback.onProgress(-1014);
            synchronized (this) {
                owner.proceedPasswordResetCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            if (output.retCode == 0) {
                // Only the code is reported; nothing from the body is kept.
                owner.proceedPasswordResetCallback.onProgress(0);
                synchronized (this) {
                    owner.proceedPasswordResetCallback = null;
                }
            } else {
                // Non-zero codes reach the caller after IdentityHolder.identity.
                owner.proceedPasswordResetCallback.onProgress(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.proceedPasswordResetCallback = null;
                }
            }
        }
    }
}
