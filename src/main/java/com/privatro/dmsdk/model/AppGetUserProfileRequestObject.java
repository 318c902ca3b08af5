/*
 * Profile fetch request that adds no fields. Its signature is the inherited one over MSISDN,
 * subscriber id, token, timestamp and nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class AppGetUserProfileRequestObject extends AbsUserInfoRequestObject {

    public AppGetUserProfileRequestObject(UserProfile userAccount) {
        super(userAccount);
    }

    @Override
    public String toString() {
        return "\"AppGetUserProfile\":" +
                '{' +
                super.toString() +
                '}' + ',';
    }
}
