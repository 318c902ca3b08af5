/*
 * Request to top up the balance by an amount in a currency. The constructor signs the request from
 * the profile, the currency and the amount.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SelectTopupBalanceRequestObject extends AbsUserInfoRequestObject {
    public String currencyCode;
    public float topupAmount;

    public SelectTopupBalanceRequestObject(UserProfile userProfile, String currencyCode, float topupAmount) {
        super(userProfile);

        this.currencyCode = currencyCode;
        this.topupAmount = topupAmount;

        // The amount enters the signature as Java's float text, so 10f contributes "10.0". The
        // exact text matters, because changing the amount's type or format changes the signed
        // string.
        String strSignature = userProfile.getHomeMsisdn() + userProfile.getSubscriberId() + userProfile.getUserToken() + currencyCode + topupAmount + timestamp + nonce;
        signature = computeSignature(strSignature);
    }

    @Override
    public String toString() {
        return "\"SelectTopupBalance\":{" + super.toString() +
            ", \"currencyCode\":\"" + currencyCode + "\"" +
            ", \"topupAmount\":\"" + topupAmount + "\"" +
            "},";
    }
}
