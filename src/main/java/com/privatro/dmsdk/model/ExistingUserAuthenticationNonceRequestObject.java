/*
 * Builds the ExistingUserAuthenticationNonce request from a user profile: it copies the email and
 * access token, picks an agent name from the login type, then signs these with the inherited
 * timestamp and nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ExistingUserAuthenticationNonce
 */
public class ExistingUserAuthenticationNonceRequestObject extends AbsUserInfoRequestObject {
    public String emailAddress = "";
    public String accessToken = "";
    public String oauthAgent = "";

    public ExistingUserAuthenticationNonceRequestObject(UserProfile userProfile) {
        super(userProfile);
        this.emailAddress = userProfile.getEmailAddress();
        this.accessToken = userProfile.getAccessToken();
        // Any login type other than the two checked leaves oauthAgent at its empty default.
        if (userProfile.getLoginType() == LoginRequest.FACEBOOK)
            this.oauthAgent = "Facebook";
        else if (userProfile.getLoginType() == LoginRequest.WECHAT)
            this.oauthAgent = "WeChat";

        signature = computeSignature(emailAddress + accessToken + oauthAgent + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ExistingUserAuthenticationNonce\":{" + super.toString() + ",\"emailAddress\":\"" + emailAddress + "\",\"accessToken\":\"" + accessToken + "\",\"oauthAgent\":\"" + oauthAgent + "\"}";
    }
}
