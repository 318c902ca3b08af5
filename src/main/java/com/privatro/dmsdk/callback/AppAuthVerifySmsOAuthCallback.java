/*
 * Handles the reply to the OAuth variant of SMS verification. It reports through the same
 * owner.smsVerifyCallback field that AppAuthVerifySmsCallback uses and nulls that field
 * afterwards. Unlike that callback, it keeps no caller-supplied editor: on success it builds its
 * own UserEditor, and it also stores the display name. Transport errors report -1004, and a
 * non-zero retCode reports its value mapped through IdentityHolder.identity.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.AppAuthenticationVerifySMSOAuthResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AppAuthVerifySmsOAuthCallback implements Callback {
    private AuthController owner;

    AppAuthVerifySmsOAuthCallback(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        // Every non-success path calls clearUser before reporting. Only retCode 0 keeps the
        // session.
        AuthController.getInstance().clearUser();
        owner.smsVerifyCallback.onCompletion(-1004);
        synchronized (this) {
            owner.smsVerifyCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        // The cast depends on the request being declared with this response type; a null result is
        // caught just below.
        AppAuthenticationVerifySMSOAuthResponseObject output = (AppAuthenticationVerifySMSOAuthResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            AuthController.getInstance().clearUser();
            // A missing body gives -1012. When MiscUtils.verifyContentMd5 rejects the response, the result is -1014.
            owner.smsVerifyCallback.onCompletion(-1012);
            synchronized (this) {
                owner.smsVerifyCallback = null;
            }
            return;
        }

        if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            AuthController.getInstance().clearUser();
            owner.smsVerifyCallback.onCompletion(-1014);
            synchronized (this) {
                owner.smsVerifyCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            if (output.retCode == 0) {
                // once auth is successful save the data
                UserEditor user = new UserEditor();
                // The five values are copied from the response as they are, with no null checks,
                // and saved before success is reported.
                user.setHomeMsisdn(output.HomeMSISDN)
                        .setUserToken(output.userToken)
                        .setCurrency(output.currency)
                        .setSubscriberId(output.subscriberId)
                        .setDisplayName(output.displayName)
                        .save();

                // Signalled only after save() has returned, so the caller can rely on the stored
                // user data.
                owner.smsVerifyCallback.onCompletion(0);
                synchronized (this) {
                    owner.smsVerifyCallback = null;
                }
            } else {
                AuthController.getInstance().clearUser();
                // clearUser has already run here, so the caller handles the mapped server code
                // with no saved user.
                owner.smsVerifyCallback.onCompletion(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.smsVerifyCallback = null;
                }
            }
        }
    }
}
