/*
 * Handles the server's reply to the second login step for password logins, the request
 * ExistingUserNonceCallback sends with the nonce. A transport failure reports -1004, and a null
 * body or a failed MiscUtils.verifyContentMd5 check reports -1012. A non-zero retCode is passed
 * through IdentityHolder.identity, and each of these outcomes frees loginCallback. On success, the
 * reply and the original LoginRequest fill a new profile, which is saved and handed to
 * AuthController.initLoginUserProfile to finish the login.
 */
package com.privatro.dmsdk.callback;

import android.support.util.MiscUtils;

import com.privatro.dmsdk.model.ExistingUserAuthenticationResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ExistingUserAuthCallback implements Callback
{
    /**
     * Through parent this callback reaches the controller (auth) and the caller's LoginRequest
     * (request).
     */
    private ExistingUserNonceCallback parent;

    ExistingUserAuthCallback(ExistingUserNonceCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void failure(RetrofitError error)
    {
        ApiLog.log(false, AuthController.TAG, error.toString());
        parent.auth.loginCallback.onAlert(-1004);

        synchronized (this)
        {
            parent.auth.loginCallback = null; //allow the next request to be made and the next callback to be called
        }
    }

    @Override
    public final void success(Object o, Response response)
    {
        ExistingUserAuthenticationResponseObject responseObject = (ExistingUserAuthenticationResponseObject) o;

        if (responseObject == null)
        {
            ApiLog.log(false, AuthController.TAG, "output == null");
            parent.auth.loginCallback.onAlert(-1012);

            synchronized (this)
            {
                parent.auth.loginCallback = null;
            }

            return;
        }

        if (!MiscUtils.verifyContentMd5(response))
        {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            parent.auth.loginCallback.onAlert(-1012);

            synchronized (this)
            {
                parent.auth.loginCallback = null;
            }

            return;
        }

        if (responseObject.retCode != 0)
        {
            parent.auth.loginCallback.onAlert(IdentityHolder.identity(responseObject.retCode));

            synchronized (this)
            {
                parent.auth.loginCallback = null;
            }

            return;
        }

        UserEditor ue = new UserEditor();
        // mcc and mnc arrive as strings and are parsed only when present. A missing one leaves
        // that field unset, and Integer.parseInt throws on a non-numeric value.
        if (responseObject.mnc != null)
        {
            ue.setMnc(Integer.parseInt(responseObject.mnc));
        }
        if (responseObject.mcc != null)
        {
            ue.setMcc(Integer.parseInt(responseObject.mcc));
        }

        // Email, username and login type come from the caller's request; everything else comes
        // from the server reply.
        ue.setEmailAddress(parent.request.email);
        ue.setUsername(parent.request.username);
        ue.setEmailVerificationStatus(responseObject.emailVerificationStatus);
        ue.setCurrency(responseObject.currency);
        ue.setUserToken(responseObject.userToken);
        ue.setSubscriberId(responseObject.subscriberId);
        ue.setHomeMsisdn(responseObject.homeMsisdn);
        ue.setBalance(responseObject.balance);
        ue.setLoginType(parent.request.loginType);

        // The profile is saved before initLoginUserProfile runs, and that method reads its MCC,
        // MNC, currency and home MSISDN.
        ue.save();

        parent.auth.initLoginUserProfile(ue);
    }
}
