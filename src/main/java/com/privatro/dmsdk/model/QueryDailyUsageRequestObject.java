/*
 * Builds the signed daily-usage request for one transaction.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class QueryDailyUsageRequestObject extends AbsUserInfoRequestObject {
    public String transactionId;

    public QueryDailyUsageRequestObject(UserProfile profile, String transactionId) {
        super(profile);
        this.transactionId = transactionId;

        // Joins the inherited homeMsisdn and subscriberId fields, then the transaction id,
        // timestamp and nonce. A null transactionId enters the key as "null".
        String tmp = homeMsisdn + subscriberId + transactionId + timestamp + nonce;
        signature = computeSignature(tmp);
    }

    @Override
    public String toString() {
        return "\"QueryDailyUsage\":{" + super.toString() +
                ", \"transactionId\":\"" + transactionId + "\"" +
                "},";
    }
}
