/*
 * Holds the request that sends the user's push notification key, signed when it is built. The key
 * comes from the profile, and the signature joins inherited msisdn and os fields with subscriber
 * id, token, key, timestamp and nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class UpdatePushNotificationKeyRequestObject extends AbsUserInfoRequestObject {

    /**
     * ##pushNotificationKey##
     */
    public String pushNotificationKey;

    public UpdatePushNotificationKeyRequestObject(UserProfile userProfile) {
        super(userProfile);
        this.pushNotificationKey = userProfile.getPushNotificationKey();
        // Reads this.homeMsisdn and this.os, which super(userProfile) must have filled first. A
        // null key adds the text "null" to the signed string.
        this.signature = computeSignature(this.homeMsisdn + userProfile.getSubscriberId() + userProfile.getUserToken() + this.os + userProfile.getPushNotificationKey() + this.timestamp + this.nonce);
    }

    @Override
    public String toString() {
        return "\"UpdatePushNotificationKeyRequestObject\":{" + super.toString() + ", " +
                "\"pushNotificationKey\":\"" + pushNotificationKey + "\"},";
    }
}
