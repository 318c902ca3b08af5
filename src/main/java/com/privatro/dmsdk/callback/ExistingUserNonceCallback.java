/*
 * Handles the reply to the first login step, the nonce request sent by AuthController.login.
 * Failures are reported to loginCallback and free its slot: -1004 for a transport error, -1012 for
 * a null body or a failed MiscUtils.verifyContentMd5 check, and a mapped code for a non-zero
 * retCode. With the nonce in hand it sends the second step, choosing the password or the OAuth
 * authentication endpoint by login type. It passes itself on so the next callback can reach the
 * controller and the original request.
 */
package com.privatro.dmsdk.callback;

import android.support.util.MiscUtils;

import com.privatro.dmsdk.model.ExistingUserAuthenticationNonceResponseObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationOAuthRequestObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationRequestObject;
import com.privatro.dmsdk.network.SmsAuthServiceHolder;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ExistingUserNonceCallback implements Callback
{
    /**
     * auth and request are package-visible so ExistingUserAuthCallback can reach them through this
     * object. userInfo holds the editor filled by login, and its profile carries the credentials
     * into the second step.
     */
    final AuthController auth;
    final LoginRequest request;
    private UserEditor userInfo;

    ExistingUserNonceCallback(AuthController parent, LoginRequest userInfo, UserEditor ue)
    {
        auth = parent;
        request = userInfo;
        this.userInfo = ue;
    }

    @Override
    public final void failure(RetrofitError error)
    {
        ApiLog.log(false, AuthController.TAG, error.toString());
        // The listener is called before the slot is cleared, so a login started from inside
        // onAlert still finds the slot taken and gets -1010.
        auth.loginCallback.onAlert(-1004);

        synchronized (this)
        {
            auth.loginCallback = null; //allow the next request to be made and the next callback to be called
        }
    }

    @Override
    public final void success(Object o, Response response)
    {
        ExistingUserAuthenticationNonceResponseObject responseObject = (ExistingUserAuthenticationNonceResponseObject) o;

        if (responseObject == null)
        {
            ApiLog.log(false, AuthController.TAG, "output == null");
            auth.loginCallback.onAlert(-1012);

            synchronized (this)
            {
                auth.loginCallback = null;
            }

            return;
        }

        if (!MiscUtils.verifyContentMd5(response))
        {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            auth.loginCallback.onAlert(-1012);

            synchronized (this)
            {
                auth.loginCallback = null;
            }

            return;
        }

        ApiLog.log(false, AuthController.TAG, responseObject.toString());

        // A non-zero server code is mapped through IdentityHolder.identity before it is reported.
        if (responseObject.retCode != 0)
        {
            auth.loginCallback.onAlert(IdentityHolder.identity(responseObject.retCode));

            synchronized (this)
            {
                auth.loginCallback = null;
            }

            return;
        }

        // Only PASSWORD_LOGIN takes the plain endpoint. Every other type, SMS_LOGIN included,
        // takes the OAuth one, unlike verifySms, where SMS_LOGIN uses the plain endpoint.
        if (request.loginType == LoginRequest.PASSWORD_LOGIN)
        {
            ExistingUserAuthenticationRequestObject rObj1 = new ExistingUserAuthenticationRequestObject(userInfo.getProfile(), responseObject.authNonce);
            ApiLog.log(true, AuthController.TAG, rObj1.toString());
            SmsAuthServiceHolder.getSmsAuthService().ExistingUserAuthentication(rObj1, new ExistingUserAuthCallback(this));
        }
        else
        {
            ExistingUserAuthenticationOAuthRequestObject rObj = new ExistingUserAuthenticationOAuthRequestObject(userInfo.getProfile(), responseObject.authNonce);
            ApiLog.log(true, AuthController.TAG, rObj.toString());
            SmsAuthServiceHolder.getSmsAuthService().ExistingUserAuthentication_OAuth(rObj, new ExistingUserAuthOAuthCallback(this));
        }
    }
}
