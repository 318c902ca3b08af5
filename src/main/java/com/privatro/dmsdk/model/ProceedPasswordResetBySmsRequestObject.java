/*
 * Builds the signed SMS password-reset request, taking the MSISDN from the profile's home MSISDN.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ProceedPasswordResetBySmsRequestObject extends AbsUserInfoRequestObject {
    public String msisdn;
    public String token;
    public String newPassword;

    public ProceedPasswordResetBySmsRequestObject(UserProfile profile, String token, String newPassword) {
        super(profile);
        msisdn = profile.getHomeMsisdn();
        this.token = token;
        this.newPassword = newPassword;

        // The key joins MSISDN, token, new password, timestamp and nonce. toString prints msisdn
        // and token but never the new password.
        String key = msisdn + token + newPassword + timestamp + nonce;
        signature = computeSignature(key);
    }

    @Override
    public String toString() {
        return "\"ProceedPasswordResetBySms\":{" + super.toString() +
                ", \"msisdn\":\"" + msisdn + "\"" +
                ", \"token\":\"" + token + "\"" +
                "},";
    }
}
