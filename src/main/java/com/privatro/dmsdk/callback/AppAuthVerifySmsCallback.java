package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.AppAuthenticationVerifySMSResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.a_2;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the SMS verification reply for app authentication. userInfo holds the data captured when
 * verification started.
 */
final class AppAuthVerifySmsCallback implements Callback {
    private AuthController owner;
    private UserEditor userInfo;

    AppAuthVerifySmsCallback(AuthController authController, UserEditor tmpData) {
        owner = authController;
        userInfo = tmpData;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        // Every non-success path calls clearSession before reporting. Only retCode 0 keeps the
        // session.
        AuthController.getInstance().clearSession();
        // Transport failures report -1004.
        owner.dataRefetching.onResult(-1004);
        synchronized (this) {
            AuthController.setAppAuthVerifyTask(owner, null);
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        AppAuthenticationVerifySMSResponseObject output = (AppAuthenticationVerifySMSResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            AuthController.getInstance().clearSession();
            // A missing body gives -1012. When a_2.a rejects the response, the result is -1014.
            owner.dataRefetching.onResult(-1012);
            synchronized (this) {
                AuthController.setAppAuthVerifyTask(owner, null);
            }
            return;
        }

        if (!a_2.a(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            AuthController.getInstance().clearSession();
            owner.dataRefetching.onResult(-1014);
            synchronized (this) {
                AuthController.setAppAuthVerifyTask(owner, null);
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            // The user fields are saved before dataRefetching is told 0.
            if (output.retCode == 0) {
                // once auth is successful save the data
                userInfo.setHomeMsisdn(output.HomeMSISDN)
                        .setUserToken(output.userToken)
                        .setSubscriberId(output.subscriberId)
                        .setCurrency(output.currency)
                        .save();

                owner.dataRefetching.onResult(0);
                synchronized (this) {
                    AuthController.setAppAuthVerifyTask(owner, null);
                }
            } else {
                AuthController.getInstance().clearSession();
                // A nonzero retCode is mapped through IdentityHolder.identity after the session is
                // cleared.
                owner.dataRefetching.onResult(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    AuthController.setAppAuthVerifyTask(owner, null);
                }
            }
        }
    }
}
