/*
 * Builds the signed select-plan change request carrying a transaction id and a currency code. The
 * key joins MSISDN, subscriber id, user token, currency code, timestamp and nonce; transactionId
 * is sent but is not part of the key.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ModifySelectPlanRequestObject extends AbsUserInfoRequestObject {
    public String transactionId;
    public String currencyCode;

    public ModifySelectPlanRequestObject(UserProfile profile, String transactionId, String currencyCode) {
        super(profile);
        this.transactionId = transactionId;
        this.currencyCode = currencyCode;

        String key = profile.getHomeMsisdn() + profile.getSubscriberId() + profile.getUserToken() +
                currencyCode + this.timestamp + this.nonce;
        signature = computeSignature(key);
    }

    @Override
    public String toString() {
        return "\"ModifySelectPlan\":{" + super.toString() +
                ", \"currencyCode\":\"" + currencyCode + "\"" +
                ", \"transactionId\":\"" + transactionId + "\"" +
                "},";
    }
}
