/*
 * Holds the request sent to settle a transaction through the operator, and signs it when it is
 * built. The constructor stores the billing fields, then computes the signature from the user's
 * identity, predefineChargingId, and the inherited timestamp and nonce. Because this constructor
 * never sets predefineChargingId, the signature always takes it as 0. toString renders the fields
 * as a quoted JSON-style fragment for logging.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SettleTransactionOperatorRequestObject extends AbsUserInfoRequestObject {

    /**
     * ##TransactionId##
     */
    public String transactionId;
    /**
     * ##predefineChargingId##
     */
    public int predefineChargingId = 0;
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
     * userProfile must be non-null, since its getters are called. transactionId, topupMethodId,
     * currencyCode and billedAmount are stored but do not feed the signature.
     */
    public SettleTransactionOperatorRequestObject(UserProfile userProfile, String transactionId, int topupMethodId, String currencyCode, float billedAmount) {
        super(userProfile);
        this.transactionId = transactionId;
        this.topupMethodId = topupMethodId;
        this.currencyCode = currencyCode;
        this.billedAmount = billedAmount;
        // Runs after super(userProfile), so it reads the timestamp and nonce as that call left
        // them. predefineChargingId adds the text "0" between the user token and the timestamp.
        signature = computeSignature((userProfile.getHomeMsisdn() + userProfile.getSubscriberId() + userProfile.getUserToken() + String.valueOf(this.predefineChargingId) + String.valueOf(timestamp) + String.valueOf(nonce)));
    }

    @Override
    public String toString() {
        // Every value is quoted, numbers included, and the fragment ends with a comma so that it
        // can be joined to others.
        return "\"SettleTransactionOperator\":{" + super.toString() + ", " +
                "\"transactionId\":\"" + transactionId + "\", " +
                "\"predefineChargingId\":\"" + predefineChargingId + "\", " +
                "\"topupMethodId\":\"" + topupMethodId + "\", " +
                "\"currencyCode\":\"" + currencyCode + "\", " +
                "\"billedAmount\":\"" + billedAmount + "\"},";
    }
}
