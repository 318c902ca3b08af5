/*
 * Reports the outcome of an email-verification request to owner.emailVerifyCallback.onReply as one
 * integer code and then nulls that field. Retrofit's failure path reports -1004. The success path
 * checks the body, then the Content-MD5 check, then retCode. No user data is written on any path,
 * and each path calls onReply once, so the callback must be set before the request is sent.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.EmailVerificationResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class EmailVerificationCallback implements Callback {
    private AuthController owner;

    EmailVerificationCallback(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        owner.emailVerifyCallback.onReply(-1004);
        synchronized (this) {
            owner.emailVerifyCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        // The cast assumes the request was declared with this response type; a null body is caught
        // immediately below.
        EmailVerificationResponseObject output = (EmailVerificationResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            // A missing body gives -1012. When MiscUtils.verifyContentMd5 rejects the response, the result is -1014.
            owner.emailVerifyCallback.onReply(-1012);
            synchronized (this) {
                owner.emailVerifyCallback = null;
            }
            return;
        }

        if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            owner.emailVerifyCallback.onReply(-1014);
            synchronized (this) {
                owner.emailVerifyCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            if (output.retCode == 0) {
                // Zero is passed on as is, and no local state changes here.
                owner.emailVerifyCallback.onReply(0);
                synchronized (this) {
                    owner.emailVerifyCallback = null;
                }
            } else {
                // A non-zero server code is mapped through IdentityHolder.identity before it
                // reaches the caller.
                owner.emailVerifyCallback.onReply(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.emailVerifyCallback = null;
                }
            }
        }
    }
}
