/*
 * Password change request. It signs again with the current note and the new password placed
 * between subscriber id and token. toString prints neither password.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ChangePasswordRequestObject extends AbsUserInfoRequestObject {
    public String newPassword;

    public ChangePasswordRequestObject(UserProfile userAccount, String newPassword) {
        super(userAccount);
        this.newPassword = newPassword;
        // The note comes first and the new password second; swapping them changes the result.
        this.signature = computeSignature(homeMsisdn + subscriberId + userAccount.getNote() + newPassword + userAccount.getUserToken() + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ChangePassword\":" +
                '{' +
                super.toString() +
                '}';
    }
}
