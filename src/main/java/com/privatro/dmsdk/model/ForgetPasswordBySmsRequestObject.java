/*
 * Builds the ForgetPasswordBySms request from the profile's home number and a caller-supplied key
 * generation time, and signs both with the inherited language, timestamp and nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ForgetPasswordBySms
 */
public class ForgetPasswordBySmsRequestObject extends AbsUserInfoRequestObject {
    public String msisdn;
    public String genTime;
    public ForgetPasswordBySmsRequestObject(UserProfile userProfile, String keyGenTime) {
        super(userProfile);
        this.msisdn = userProfile.getHomeMsisdn();
        this.genTime = keyGenTime;
        // keyGenTime is signed exactly as passed, with no parsing or formatting.
        signature = computeSignature(msisdn + languageId + genTime + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ForgetPasswordBySms\":{" + super.toString() + ", \"msisdn\":\"" + msisdn + "\", \"genTime\":\"" + genTime + "\"},";
    }
}
