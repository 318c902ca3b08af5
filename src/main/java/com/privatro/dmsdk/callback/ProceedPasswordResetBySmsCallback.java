/*
 * Relays the reply to an SMS-based password-reset request to
 * owner.proceedPasswordResetCallback.onProgress and then nulls that field.
 * ProceedPasswordResetCallback reports through the same field. A transport error reports -1004.
 * The success path reports, in order of checking, the missing-body code, the MD5 code, or the
 * retCode outcome. Each path calls onProgress once, and no user data is written.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ProceedPasswordResetBySmsResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProceedPasswordResetBySmsCallback implements Callback {
    private AuthController owner;

    ProceedPasswordResetBySmsCallback(AuthController authController) {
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
        // The parameter named response is the deserialized body, and response2 is the HTTP
        // response used for the MD5 check.
        ProceedPasswordResetBySmsResponseObject output = (ProceedPasswordResetBySmsResponseObject) response;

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
                // Only the code is reported; nothing from the body is stored.
                owner.proceedPasswordResetCallback.onProgress(0);
                synchronized (this) {
                    owner.proceedPasswordResetCallback = null;
                }
            } else {
                // A non-zero server code is passed through IdentityHolder.identity before
                // onProgress.
                owner.proceedPasswordResetCallback.onProgress(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.proceedPasswordResetCallback = null;
                }
            }
        }
    }
}
