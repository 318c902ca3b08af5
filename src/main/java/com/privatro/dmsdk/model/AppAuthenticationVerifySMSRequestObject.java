/*
 * SMS-code verification for password logins. The constructor copies the MSISDN, code, email, note
 * as password, username and push key from the profile, and resolves MCC and MNC the same way as
 * the OAuth variant. Here GenTime is a numeric field of seconds, and no nonce or signature is
 * built.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

public class AppAuthenticationVerifySMSRequestObject extends AbsRequestObject {
    public String IMSI = "";
    public int COS = 0;
    public String MSISDN;
    public String SMSCode;
    /**
     * Evaluated during field initialization, as whole seconds since the epoch.
     */
    public long GenTime = System.currentTimeMillis() / 1000;
    public String SMSCAddress = "";
    public int MCC;
    public int MNC;
    /**
     * The constructor always overwrites these null defaults from the profile.
     */
    public String pushNotificationKey = null;
    public String emailAddress = null;
    public String userPassword = null;
    public String userName = null;

    public AppAuthenticationVerifySMSRequestObject(UserProfile userAccount, String SMSCode) {
        this.MSISDN = userAccount.getHomeMsisdn();
        this.SMSCode = SMSCode;
        this.emailAddress = userAccount.getEmailAddress();
        this.userPassword = userAccount.getNote();
        this.userName = userAccount.getUsername();

        // With an empty session profile id, the profile's MCC and MNC are used. Otherwise "12345"
        // splits into MCC 123 and MNC 45. Non-digit text or an id shorter than three characters
        // throws.
        if (SessionManager.getInstance().getProfileId().isEmpty()) {
            this.MCC = userAccount.getMcc();
            this.MNC = userAccount.getMnc();
        } else {
            this.MCC = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(0, 3));
            this.MNC = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(3));
        }
        this.pushNotificationKey = userAccount.getPushNotificationKey();
    }

    @Override
    public String toString() {
        // userPassword is never printed, while emailAddress and userName are.
        return "\"AppAuthenticationVerifySMS\":" +
                '{' +
                super.toString() +
                ", \"IMSI\":\"" + IMSI + '\"' +
                ", \"MSISDN\":\"" + MSISDN + '\"' +
                ", \"COS\":" + COS +
                ", \"SMSCode\":\"" + SMSCode + '\"' +
                ", \"GenTime\":\"" + GenTime +
                ", \"SMSCAddress\":\"" + SMSCAddress + '\"' +
                ", MCC\":" + MCC +
                ", MNC\":" + MNC +
                ", \"os\":\"" + os + '\"' +
                ", \"pushNotificationKey\":\"" + pushNotificationKey + '\"' +
                ", \"emailAddress\":\"" + emailAddress + '\"' +
                ", \"userName\":\"" + userName + '\"' +
                '}' + ',';
    }
}
