/*
 * SMS-code verification for OAuth logins. The constructor copies the MSISDN, code, tokens and push
 * key from the profile, takes MCC and MNC from the session or the profile, and derives the agent
 * label from the login type. No timestamp, nonce or signature is built for this request.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

public class AppAuthenticationVerifySMSOAuthRequestObject extends AbsRequestObject {
    /**
     * The constructor leaves IMSI and COS at these defaults.
     */
    public String IMSI = "";
    public int COS = 0;
    public String MSISDN;
    public String SMSCode;
    /**
     * Set by the field initializer just before the constructor body runs, as a decimal string of
     * seconds.
     */
    public String GenTime = String.valueOf(System.currentTimeMillis() / 1000);
    public String SMSCAddress = "";
    public int MCC;
    public int MNC;
    public String pushNotificationKey = "";
    public String accessToken = "";
    public String refreshToken = "";
    public String oauthAgent = "";

    public AppAuthenticationVerifySMSOAuthRequestObject(UserProfile userAccount, String SMSCode) {
        this.MSISDN = userAccount.getHomeMsisdn();
        this.SMSCode = SMSCode;

        // With an empty profile id the profile's own MCC and MNC are used. Otherwise the first
        // three characters become MCC and the rest MNC. For example, "12305" gives MCC 123 and MNC
        // 5, because parsing drops the leading zero. A non-numeric part throws
        // NumberFormatException, and an id shorter than three characters makes substring throw.
        if (SessionManager.getInstance().getProfileId().isEmpty()) {
            this.MCC = userAccount.getMcc();
            this.MNC = userAccount.getMnc();
        } else {
            this.MCC = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(0, 3));
            this.MNC = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(3));
        }
        this.accessToken = userAccount.getAccessToken();
        this.refreshToken = userAccount.getRefreshToken();
        this.pushNotificationKey = userAccount.getPushNotificationKey();
        int loginType = userAccount.getLoginType();
        // Any other login type leaves oauthAgent empty.
        if (loginType == LoginRequest.FACEBOOK)
            oauthAgent = "Facebook";
        else if (loginType == LoginRequest.WECHAT)
            oauthAgent = "WeChat";
    }

    @Override
    public String toString() {
        // Only os is printed from the base fields. The base toString returns an empty string, so
        // IMSI directly follows the opening brace.
        return "\"AppAuthenticationVerifySMS_OAuth\":" +
                '{' +
                super.toString() +
                "\"IMSI\":\"" + IMSI + '\"' +
                ", \"MSISDN\":\"" + MSISDN + '\"' +
                ", \"COS\":\"" + COS + '\"' +
                ", \"SMSCode\":\"" + SMSCode + '\"' +
                ", \"GenTime\":\"" + GenTime + '\"' +
                ", \"SMSCAddress\":\"" + SMSCAddress + '\"' +
                ", \"MCC\":\"" + MCC + '\"' +

                ", \"MNC\":\"" + MNC + '\"' +
                ", \"os\":\"" + os + '\"' +
                ", \"pushNotificationKey\":\"" + pushNotificationKey + '\"' +
                ", \"accessToken\":\"" + accessToken + '\"' +
                ", \"refreshToken\":\"" + refreshToken + '\"' +
                ", \"oauthAgent\":\"" + oauthAgent + '\"' +
                '}' + ',';
    }
}
