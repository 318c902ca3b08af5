/*
 * Plan cancellation request. After the base constructor signs, it signs again with the plan id and
 * transaction id placed between the user token and the timestamp. The cancel reason is sent but
 * not signed.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class CancelSelectedPlanRequestObject extends AbsUserInfoRequestObject {
    public int planId;
    public String transactionId;
    public String cancelReason;

    public CancelSelectedPlanRequestObject(UserProfile userAccount, int planId, String transactionId, String cancelReason) {
        super(userAccount);
        this.planId = planId;
        this.transactionId = transactionId;
        this.cancelReason = cancelReason;
        // For example, MSISDN "m", subscriber 7, token "t", plan 3, transaction "x", timestamp 9
        // and nonce 5 join as "m7t3x95" before hashing.
        this.signature = computeSignature(homeMsisdn + userAccount.getSubscriberId() + userAccount.getUserToken() + planId + transactionId + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"CancelSelectedPlan\":" +
                '{' +
                super.toString() +
                ", \"planId\":" + planId +
                ", \"transactionId\":\"" + transactionId + '\"' +
                ", \"cancelReason\":\"" + cancelReason + '\"' +
                '}' + ',';
    }
}
