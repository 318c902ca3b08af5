/*
 * Relays the reply to a forgotten-password request to owner.forgetPasswordCallback.onDone and then
 * nulls that field. ForgetPasswordBySmsCallback uses the same field. Transport errors report
 * -1004. Otherwise a missing body, the Content-MD5 check and then retCode decide the code. Each
 * path calls onDone once and stores no user data.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ForgetPasswordResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ForgetPasswordCallback implements Callback {
    private AuthController owner;

    ForgetPasswordCallback(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        owner.forgetPasswordCallback.onDone(-1004);
        synchronized (this) {
            owner.forgetPasswordCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        // The cast depends on the request's declared response type; null is turned into -1012 just
        // below.
        ForgetPasswordResponseObject output = (ForgetPasswordResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            // A missing body gives -1012. When MiscUtils.verifyContentMd5 rejects the response, the result is -1014.
            owner.forgetPasswordCallback.onDone(-1012);
            synchronized (this) {
                owner.forgetPasswordCallback = null;
            }
            return;
        }

        if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            owner.forgetPasswordCallback.onDone(-1014);
            synchronized (this) {
                owner.forgetPasswordCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            if (output.retCode == 0) {
                // Only the code is passed on; nothing from the reply body is kept.
                owner.forgetPasswordCallback.onDone(0);
                synchronized (this) {
                    owner.forgetPasswordCallback = null;
                }
            } else {
                // A non-zero server code is handed over after IdentityHolder.identity.
                owner.forgetPasswordCallback.onDone(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.forgetPasswordCallback = null;
                }
            }
        }
    }
}
