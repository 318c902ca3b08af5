/*
 * Holds the request to settle a transaction through a stored charging method, signed when it is
 * built. Unlike the operator request, the caller supplies predefineChargingId, and that value goes
 * into the signature together with the user's msisdn, subscriber id and token and the inherited
 * timestamp and nonce. The other billing fields are stored as given. toString gives a quoted
 * fragment for logs.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SettleTransactionStoreMethodRequestObject extends AbsUserInfoRequestObject {

    /**
     * ##transactionId##
     */
    public String transactionId;
    /**
     * ##predefineChargingId##
     */
    public int predefineChargingId;
    /**
     * ##topupMethodId##
     */
    public int topupMethodId;
    /**
     * ##currencyCode##
     */
    public String currencyCode;
    /**
     * ##billedAmount##
     */
    public float billedAmount;

    /**
     * userProfile must be non-null, since its getters are read to build the signature.
     */
    public SettleTransactionStoreMethodRequestObject(UserProfile userProfile, String transactionId, int predefineChargingId, int topupMethodId, String currencyCode, float billedAmount) {
        super(userProfile);
        this.transactionId = transactionId;
        this.predefineChargingId = predefineChargingId;
        this.topupMethodId = topupMethodId;
        this.currencyCode = currencyCode;
        this.billedAmount = billedAmount;
        // predefineChargingId 12 adds "12" between the user token and the timestamp. Changing the
        // predefineChargingId field after construction leaves the signature stale.
        signature = computeSignature((userProfile.getHomeMsisdn() + userProfile.getSubscriberId() + userProfile.getUserToken() + String.valueOf(this.predefineChargingId) + String.valueOf(timestamp) + String.valueOf(nonce)));
    }

    @Override
    public String toString() {
        // Lists topupMethodId before predefineChargingId, which differs from the field order.
        return "\"SettleTransactionStoreMethod\":{" + super.toString() + ", " +
                "\"transactionId\":\"" + transactionId + "\", " +
                "\"topupMethodId\":\"" + topupMethodId + "\", " +
                "\"predefineChargingId\":\"" + predefineChargingId + "\", " +
                "\"currencyCode\":\"" + currencyCode + "\", " +
                "\"billedAmount\":\"" + billedAmount + "\"},";
    }
}
