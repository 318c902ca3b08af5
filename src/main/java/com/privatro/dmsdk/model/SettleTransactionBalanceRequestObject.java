/*
 * Request to pay a pending transaction from the user's balance, with method, currency, billed
 * amount and language. The constructor signs the request when the object is built.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SettleTransactionBalanceRequestObject extends AbsUserInfoRequestObject {
    public String transactionId;
    public int topupMethodId;
    public String currencyCode;
    public float billedAmount;
    public String languageCode;

    public SettleTransactionBalanceRequestObject(UserProfile userProfile, String transactionId, int topupMethodId, String currencyCode, float billedAmount, String languageCode) {
        super(userProfile);
        this.transactionId = transactionId;
        this.topupMethodId = topupMethodId;
        this.currencyCode = currencyCode;
        this.billedAmount = billedAmount;
        this.languageCode = languageCode;
        // The signature covers only msisdn, subscriber id, token, topupMethodId, timestamp and
        // nonce. transactionId, currencyCode, billedAmount and languageCode are not signed. It
        // reads this.topupMethodId, which was assigned just above, so the assignment must come
        // first.
        String strSignature = userProfile.getHomeMsisdn() + userProfile.getSubscriberId() + userProfile.getUserToken() + this.topupMethodId + timestamp + nonce;
        signature = computeSignature(strSignature);
    }

    @Override
    public String toString() {
        // All values are quoted, so topupMethodId 3 becomes "3".
        return "\"SettleTransactionBalance\":{" + super.toString() +
            ", \"transactionId\":\"" + transactionId + "\"" +
            ", \"topupMethodId\":\"" + topupMethodId + "\"" +
            ", \"currencyCode\":\"" + currencyCode + "\"" +
            ", \"billedAmount\":\"" + billedAmount + "\"" +
            ", \"languageCode\":\"" + languageCode+ "\"" +
            "},";
    }
}
