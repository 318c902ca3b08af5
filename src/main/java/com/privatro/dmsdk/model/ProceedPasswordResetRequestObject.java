/*
 * Builds the signed email password-reset request, taking the address from the profile.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ProceedPasswordResetRequestObject extends AbsUserInfoRequestObject {
    public String emailAddress;
    public String token;
    public String newPassword;

    public ProceedPasswordResetRequestObject(UserProfile profile, String token, String newPassword) {
        super(profile);
        emailAddress = profile.getEmailAddress();
        this.token = token;
        this.newPassword = newPassword;

        // Signs the email address, token, new password, timestamp and nonce in that order, and a
        // null address enters the key as "null". toString leaves the new password out.
        String key = emailAddress + token + newPassword + timestamp + nonce;
        signature = computeSignature(key);
    }

    @Override
    public String toString() {
        return "\"ProceedPasswordReset\":{" + super.toString() +
                ", \"emailAddress\":\"" + emailAddress + "\"" +
                ", \"token\":\"" + token + "\"" +
                "},";
    }
}
