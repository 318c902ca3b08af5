/*
 * Completes the SMS check for changing the phone number, reports one code to
 * owner.changePhoneSmsCallback.onFailure and then nulls that field. That method is also the
 * success channel and receives 0. On retCode 0, the email and msisdn come from the LoginRequest
 * captured at construction and the token comes from the response. These are saved into the
 * caller's UserEditor before reporting. Transport errors report -1004 and a missing body reports
 * -1012; neither writes anything.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ChangeMSISDNVerifySMSResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChangeMsisdnVerifySmsCallback implements Callback {
    private AuthController owner;
    private UserEditor userInfo;
    /**
     * The request that was sent; its email and homeMsisdn are what get stored on success, not
     * values returned by the server.
     */
    private LoginRequest request;

    ChangeMsisdnVerifySmsCallback(AuthController auth, UserEditor tmpData, LoginRequest changeMsisdnRequestData) {
        this.owner = auth;
        this.userInfo = tmpData;
        this.request = changeMsisdnRequestData;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        owner.changePhoneSmsCallback.onFailure(-1004);
        synchronized (this) {
            owner.changePhoneSmsCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        // Retrofit passes the body as Object; a null result is reported as -1012 before any field
        // is read.
        ChangeMSISDNVerifySMSResponseObject output = (ChangeMSISDNVerifySMSResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            owner.changePhoneSmsCallback.onFailure(-1012);
            synchronized (this) {
                owner.changePhoneSmsCallback = null;
            }
            return;
        }

        // When MiscUtils.verifyContentMd5 rejects the response, -1014 is reported and nothing is saved.
        if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            owner.changePhoneSmsCallback.onFailure(-1014);
            synchronized (this) {
                owner.changePhoneSmsCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            if (output.retCode == 0) {
                // if succeed, store the data
                userInfo.setEmailAddress(request.email)
                        .setHomeMsisdn(request.homeMsisdn)
                        .setHomeMsisdn(request.homeMsisdn)
                        .setUserToken(output.userToken)
                        .save();

                // Success goes through onFailure with code 0, so callers must treat 0 as success.
                owner.changePhoneSmsCallback.onFailure(0);
                synchronized (this) {
                    owner.changePhoneSmsCallback = null;
                }
            } else {
                // A non-zero server code reaches the caller through IdentityHolder.identity, and
                // the stored user is left unchanged.
                owner.changePhoneSmsCallback.onFailure(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.changePhoneSmsCallback = null;
                }
            }
        }
    }
}
