/*
 * Builds the ExistingUserAuthentication_OAuth request: it copies both tokens from the profile,
 * maps the login type to an agent name, and signs them together with a caller-supplied authNonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ExistingUserAuthentication_OAuth
 */
public class ExistingUserAuthenticationOAuthRequestObject extends AbsUserInfoRequestObject {
    public String accessToken;
    public String refreshToken;
    public String oauthAgent;
    /**
     * authNonce is kept in no field; it appears only inside the signature.
     */
    public ExistingUserAuthenticationOAuthRequestObject(UserProfile userProfile, String authNonce) {
        super(userProfile);
        this.accessToken = "";
        this.refreshToken = "";
        this.oauthAgent = "";
        // These overwrite the empty defaults just set, so a null from the profile stays null and
        // is signed as the text null.
        this.accessToken = userProfile.getAccessToken();
        this.refreshToken = userProfile.getRefreshToken();
        if (userProfile.getLoginType() == LoginRequest.FACEBOOK)
            this.oauthAgent = "Facebook";
        else if (userProfile.getLoginType() == LoginRequest.WECHAT)
            this.oauthAgent = "WeChat";

        // Signed order is access token, refresh token, agent, authNonce, timestamp, nonce; e.g.
        // tokens a and r with an empty agent and nonce n1 start the string as arn1.
        signature = computeSignature(accessToken + refreshToken + oauthAgent + authNonce + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ExistingUserAuthentication_OAuth\":{" + super.toString() + ", \"accessToken\":\"" + accessToken + "\", \"refreshToken\":\"" + refreshToken + "\", \"oauthAgent\":\"" + oauthAgent + "\", \"signature\":\"" + signature + "\"},";
    }
}
