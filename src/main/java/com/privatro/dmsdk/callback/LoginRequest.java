/*
 * Public field holder for login and account data. loginType takes one of the four constants, and
 * toString prints a short JSON-like summary.
 */
package com.privatro.dmsdk.callback;

/**
 * Account details handed to the AuthController calls. getProfileData() returns a filled copy.
 * password is the password the user types: the current one for login and password change, the
 * new one for a reset.
 */
public class LoginRequest {
    /**
     * Values for loginType. SMS_LOGIN is also the field's default.
     */
    public static final int SMS_LOGIN = 0;
    public static final int PASSWORD_LOGIN = 1;
    public static final int FACEBOOK = 2;
    public static final int WECHAT = 3;

    /**
     * The string fields start empty rather than null, so toString prints empty quotes for any that
     * are unset.
     */
    public String username = "";
    public String email = "";
    public String password = "";
    public String newPassword = "";
    public String homeMsisdn = "";
    public String accessToken = "";
    public String refreshToken = "";
    public String currency = "";
    public String pushNotificationKey = "";
    public String displayName = "";
    public int loginType = SMS_LOGIN;
    public int mcc;
    public int mnc;
    public int emailVerificationStatus;
    public float balance;

    @Override
    public String toString() {
        // Only identity and network fields appear in this text. Password, tokens, currency and
        // balance are left out.
        return "{\"username\":\"" + username + "\", \"email\":\"" + email + "\", \"homeMsisdn\":\"" + homeMsisdn
                + "\", \"loginType\":" + loginType + ", \"mcc\":" + mcc + ", \"mnc\":" + mnc + "}";
    }
}
