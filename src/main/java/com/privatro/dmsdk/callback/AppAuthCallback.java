/*
 * Relays the outcome of an app-authentication request to owner.createCallback as one integer code,
 * then clears that field. Retrofit calls failure on a transport or HTTP error, which reports
 * -1004. The success method checks for a missing body, then the Content-MD5 check, then the
 * server's retCode. Every path calls onCode once and then nulls createCallback, so the field must
 * be non-null when either method runs, and each registration serves one request.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.AppAuthenticationResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AppAuthCallback implements Callback {
    private AuthController owner;

    AppAuthCallback(AuthController authController) {
        this.owner = authController;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        owner.createCallback.onCode(-1004);
        synchronized (this) {
            owner.createCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        // Retrofit hands the body over as Object, and the cast relies on the request being
        // declared with this response type.
        AppAuthenticationResponseObject output = (AppAuthenticationResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            // A missing body gives -1012. When MiscUtils.verifyContentMd5 rejects the response, the result is -1014.
            owner.createCallback.onCode(-1012);
            synchronized (this) {
                owner.createCallback = null;
            }
            return;
        }

        if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            owner.createCallback.onCode(-1014);
            synchronized (this) {
                owner.createCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            if (output.retCode == 0) {
                owner.createCallback.onCode(0);
                synchronized (this) {
                    owner.createCallback = null;
                }
            } else {
                // A non-zero server code reaches the caller only after passing through
                // IdentityHolder.identity, while 0 is passed as a literal.
                owner.createCallback.onCode(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.createCallback = null;
                }
            }
        }
    }
}
