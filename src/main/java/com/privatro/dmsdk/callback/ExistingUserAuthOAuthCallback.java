/*
 * Retrofit callback for the existing-user OAuth request started by ExistingUserNonceCallback. It
 * reaches the shared login callback through owner.auth and the original request through
 * owner.request. A transport failure, a missing body, a failed content check or a nonzero return
 * code each sends one onAlert code, then nulls owner.auth.loginCallback so the login can start
 * again. On success it builds a UserEditor from the request's credentials and the response's
 * account fields, saves it and passes it to initLoginUserProfile, which continues the login.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ExistingUserAuthenticationOAuthResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the existing-user OAuth login reply for the flow held by owner. Every outcome except
 * success reports one result and then clears the login task.
 */
final class ExistingUserAuthOAuthCallback implements Callback {
    /**
     * Gives access to the auth controller for this flow and to the login request that started it.
     */
    private ExistingUserNonceCallback owner;

    ExistingUserAuthOAuthCallback(ExistingUserNonceCallback user) {
        this.owner = user;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        // Transport and HTTP failures are reported as -1004 before the login task is released.
        owner.auth.loginCallback.onAlert(-1004);
        synchronized (this) {
            owner.auth.loginCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        // The callback is a raw type, so the body comes in as Object and is cast. A different body
        // type throws ClassCastException.
        ExistingUserAuthenticationOAuthResponseObject output = (ExistingUserAuthenticationOAuthResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            // A missing body is reported as -1012.
            owner.auth.loginCallback.onAlert(-1012);
            synchronized (this) {
                owner.auth.loginCallback = null;
            }
            return;
        }

        // When MiscUtils.verifyContentMd5 rejects the response, this flow also reports -1012, the same code as a
        // missing body.
        if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            owner.auth.loginCallback.onAlert(-1012);
            synchronized (this) {
                owner.auth.loginCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            // retCode 0 means success. Any other value ends the login with the mapped code.
            if (output.retCode != 0) {
                // Nonzero server codes are mapped through IdentityHolder.identity before they
                // reach the caller.
                owner.auth.loginCallback.onAlert(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.auth.loginCallback = null;
                }
            } else {
                // mnc and mcc are set only when the response carries them. Otherwise they are not
                // set on the editor.
                UserEditor data = new UserEditor();

                // once auth is successful save the data
                if (output.mnc != null) {
                    // mnc arrives as text. Integer.parseInt throws NumberFormatException if it is
                    // not a decimal integer.
                    data.setMnc(Integer.parseInt(output.mnc));
                }

                if (output.mcc != null) {
                    data.setMcc(Integer.parseInt(output.mcc));
                }

                // Credentials come from the original request and account details from the
                // response. save() runs before initLoginUserProfile gets the editor.
                data.setUsername(owner.request.username)
                        .setLoginType(owner.request.loginType)
                        .setAccessToken(owner.request.accessToken)
                        .setRefreshToken(owner.request.refreshToken)
                        .setEmailVerificationStatus(output.emailVerificationStatus)
                        .setCurrency(output.currency)
                        .setUserToken(output.userToken)
                        .setSubscriberId(output.subscriberId)
                        .setHomeMsisdn(output.homeMsisdn)
                        .setBalance(output.balance)
                        .setDisplayName(output.displayName)
                        .save();

                // This branch leaves the login task set and hands the saved data on to
                // initLoginUserProfile.
                owner.auth.initLoginUserProfile(data);
            }
        }
    }
}
