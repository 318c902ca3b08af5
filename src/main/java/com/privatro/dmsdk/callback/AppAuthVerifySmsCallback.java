/*
 * Completes the SMS-verification step of app authentication, reporting one code to
 * owner.smsVerifyCallback.onCompletion and then nulling that field. On retCode 0, the HomeMSISDN,
 * user token, subscriber id and currency from the response are written into the UserEditor given
 * to the constructor and saved. Only then is the caller told 0, so it can read the stored user as
 * soon as it sees success. Transport errors report -1004. A missing body, a failed Content-MD5
 * check and a non-zero retCode each take their own branch.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.AppAuthenticationVerifySMSResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AppAuthVerifySmsCallback implements Callback {
    private AuthController owner;
    /**
     * Editor supplied by the caller at construction; it is written and saved only on the retCode 0
     * branch.
     */
    private UserEditor userInfo;

    AppAuthVerifySmsCallback(AuthController authController, UserEditor tmpData) {
        owner = authController;
        userInfo = tmpData;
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
        // Retrofit delivers the body as Object, so the cast assumes this request was declared with
        // this response type; a null body is handled just below.
        AppAuthenticationVerifySMSResponseObject output = (AppAuthenticationVerifySMSResponseObject) obj;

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
                userInfo.setHomeMsisdn(output.HomeMSISDN)
                        .setUserToken(output.userToken)
                        .setSubscriberId(output.subscriberId)
                        .setCurrency(output.currency)
                        .save();

                // Reported only after save() has returned, so success is never signalled before
                // the new user data is written.
                owner.smsVerifyCallback.onCompletion(0);
                synchronized (this) {
                    owner.smsVerifyCallback = null;
                }
            } else {
                AuthController.getInstance().clearUser();
                // The mapped server code is reported after clearUser has run, so a caller reacting
                // to it already sees no saved user.
                owner.smsVerifyCallback.onCompletion(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.smsVerifyCallback = null;
                }
            }
        }
    }
}
