/*
 * Builds the signed request that carries a transaction id and a start time. The signing key joins
 * the transaction id, MSISDN, subscriber id, user token, start time, timestamp and nonce, in that
 * order.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ModifyCompletedTransactionRequestObject extends AbsUserInfoRequestObject {
    public String transactionId;
    public String startTime;

    public ModifyCompletedTransactionRequestObject(UserProfile profile, String transactionId, String startTime) {
        super(profile);
        this.transactionId = transactionId;
        this.startTime = startTime;

        // Uses the profile getters rather than the inherited fields. The timestamp and nonce are
        // the inherited values left after super(profile).
        String key = transactionId + profile.getHomeMsisdn() + profile.getSubscriberId() + profile.getUserToken() +
                startTime + this.timestamp + this.nonce;
        signature = computeSignature(key);
    }

    @Override
    public String toString() {
        return "\"ModifyCompletedTransaction\":{" + super.toString() +
                ", \"transactionId\":\"" + transactionId + "\"" +
                ", \"startTime\":\"" + startTime + "\"" +
                "},";
    }
}
