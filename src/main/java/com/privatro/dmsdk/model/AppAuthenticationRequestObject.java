/*
 * Login request built from a UserEditor. It copies the MSISDN, email, note, access and refresh
 * tokens, and derives an OAuth agent label from the login type. It then stamps a time and a nonce
 * and signs all of these fields in one fixed order.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.dmsdk.user.UserEditor;

import java.security.SecureRandom;

public class AppAuthenticationRequestObject extends AbsRequestObject {
    public String MSISDN;
    public String Version;
    public String GenTime;
    public String emailAddress = "";
    public String userPassword = "";
    public String accessToken = "";
    public String refreshToken = "";
    /**
     * Stays empty for any login type other than the two OAuth constants, so in that case this
     * position adds nothing to the signed string.
     */
    public String oauthAgent = "";
    public long timestamp;
    public long nonce;
    public String signature = "";

    public AppAuthenticationRequestObject(UserEditor userAccount, String genTime) {
        this.MSISDN = userAccount.getHomeMsisdn();
        this.emailAddress = userAccount.getEmailAddress();
        // The editor's note is used as the password value. It goes into the signature but toString
        // never prints it.
        this.userPassword = userAccount.getNote();
        // Always empty, so it adds nothing between MSISDN and GenTime in the signed string.
        this.Version = "";
        this.GenTime = genTime;
        int loginType = userAccount.getLoginType();
        if (loginType == LoginRequest.FACEBOOK)
            oauthAgent = "Facebook";
        else if (loginType == LoginRequest.WECHAT)
            oauthAgent = "WeChat";
        this.accessToken = userAccount.getAccessToken();
        this.refreshToken = userAccount.getRefreshToken();

        // Integer division truncates milliseconds to whole seconds; for example, 12345 ms becomes
        // 12.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.nonce = new SecureRandom().nextInt(Integer.MAX_VALUE);

        // Fields are joined with no separators, so moving, adding or removing one changes every
        // signature. A getter that returns null adds the text "null" here.
        this.signature = computeSignature(MSISDN + Version + GenTime + emailAddress + userPassword + accessToken + refreshToken + oauthAgent + timestamp + nonce);
    }

    @Override
    public String toString() {
        // The base part is an empty string, so the first field follows the brace after a comma.
        return "\"AppAuthentication\":" +
                '{' +
                super.toString() +
                ", \"MSISDN\":\"" + MSISDN + '\"' +
                ", \"Version\":\"" + Version + '\"' +
                ", \"genTime\":\"" + GenTime + '\"' +
                ", \"oauthAgent\":\"" + oauthAgent + '\"' +
                ", \"emailAddress\":\"" + emailAddress + '\"' +
                ", \"accessToken\":\"" + accessToken + '\"' +
                ", \"refreshToken\":\"" + refreshToken + '\"' +

                ", \"timestamp\":\"" + timestamp + '\"' +
                ", \"nonce\":\"" + nonce + '\"' +
                ", \"signature\":\"" + signature + "\"" +
                '}' + ',';
    }
}
