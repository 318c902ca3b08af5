/*
 * Builds the ForgetPassword request from the profile's email address, signed with the inherited
 * language, timestamp and nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ForgetPassword
 */
public class ForgetPasswordRequestObject extends AbsUserInfoRequestObject {
    public String emailAddress;

    public ForgetPasswordRequestObject(UserProfile userProfile) {
        super(userProfile);
        this.emailAddress = userProfile.getEmailAddress();
        // The email is copied before signing, so it is both sent and signed.
        signature = computeSignature(emailAddress + languageId + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ForgetPassword\":{" + super.toString() + ", \"emailAddress\":\"" + emailAddress + "\"},";
    }
}
