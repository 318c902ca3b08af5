/*
 * Adds replay protection to the identity request. Construction records a time in seconds and a
 * random nonce, then signs MSISDN, subscriber id, user token, timestamp and nonce in that order.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

import java.security.SecureRandom;

public class AbsUserInfoRequestObject extends AbsUserIDRequestObject {
    public long timestamp;
    public long nonce;
    public String signature;


    public AbsUserInfoRequestObject(UserProfile userAccount) {
        super(userAccount);
        this.timestamp = System.currentTimeMillis() / 1000;
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the nonce is never negative.
        this.nonce = new SecureRandom().nextInt(Integer.MAX_VALUE);
        // Subclasses that sign other fields overwrite this value after super() returns.
        this.signature = computeSignature(homeMsisdn + userAccount.getSubscriberId() + userAccount.getUserToken() + timestamp + nonce);
    }

    @Override
    public String toString() {
        return super.toString() + ", \"timestamp\":" + timestamp + ", \"nonce\":" + nonce + ", \"signature\":\"" + signature + "\"";
    }
}
