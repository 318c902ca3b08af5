/*
 * Request for the EmailVerification command; its constructor signs inherited user fields, and
 * toString wraps the base text under the command name.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: EmailVerification
 */
public class EmailVerificationRequestObject extends AbsUserInfoRequestObject {
    public EmailVerificationRequestObject(UserProfile userProfile) {
        super(userProfile);
        // The signed string joins the inherited home number, subscriber ID, user token, language,
        // timestamp and nonce with no separators, so the order here is part of the signature.
        signature = computeSignature(homeMsisdn + userProfile.getSubscriberId() + userProfile.getUserToken() + languageId + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"EmailVerification\":{" + super.toString() + "},";
    }
}
