/*
 * Builds the ExistingUserAuthentication request from the profile's email address and username,
 * signing them together with the profile note and a caller-supplied authNonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ExistingUserAuthentication
 */
public class ExistingUserAuthenticationRequestObject extends AbsUserInfoRequestObject {
    public String userName;//The username
    public String emailAddress;//The email address
    public ExistingUserAuthenticationRequestObject(UserProfile userProfile, String authNonce) {
        super(userProfile);
        this.emailAddress = "";
        this.userName = "";
        this.emailAddress = userProfile.getEmailAddress();
        this.userName = userProfile.getUsername();

        // The profile note and authNonce are signed but stored in no field, so toString shows
        // neither.
        signature = computeSignature(emailAddress + userName + userProfile.getNote() + authNonce + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ExistingUserAuthentication\":{" + super.toString() + "\"userName\":\"" + userName + "\",\"emailAddress\":\"" + emailAddress + "\"}";
    }
}
