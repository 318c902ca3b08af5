/*
 * Builds the signed email-verification request. The key joins the inherited homeMsisdn, the
 * profile's subscriber id and user token, the token, the timestamp and the nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ProceedEmailVerificationRequestObject extends AbsUserInfoRequestObject {
    public String token;

    public ProceedEmailVerificationRequestObject(UserProfile profile, String token) {
        super(profile);
        this.token = token;

        String key = homeMsisdn + profile.getSubscriberId() + profile.getUserToken() + token + this.timestamp + this.nonce;
        signature = computeSignature(key);
    }

    @Override
    public String toString() {
        return "\" ProceedEmailVerification\":{" + super.toString() +
                ", \"token\":\"" + token + "\"" +
                "},";
    }
}
