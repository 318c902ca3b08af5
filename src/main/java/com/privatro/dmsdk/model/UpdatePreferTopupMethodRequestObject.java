/*
 * Holds the request that records a charging method and can mark it as the preferred one. It
 * includes the token, charging ids, identifier, expiry date and a set-as-preferred flag. The only
 * constructor passes a null profile and computes no signature, so the fields are filled
 * afterwards. toString keeps the token out of logs.
 */
package com.privatro.dmsdk.model;

public class UpdatePreferTopupMethodRequestObject extends AbsUserInfoRequestObject {

    /**
     * ##token##
     */
    public String decryptedToken;

    /**
     * ##predefineChargingId##
     */
    public long predefineChargingId;

    /**
     * ##chargingMethodId##
     */
    public int chargingMethodId;

    /**
     * ##chargingIdentifier##
     */
    public String chargingIdentifier;

    /**
     * ##expiryDate##
     */
    public String expiryDate;

    /**
     * ##setAsPreferMethod##
     */
    public int setAsPreferMethod;

    /**
     * A null token prints as "null" and any other value as "***", so a log shows whether a token
     * is present but never shows its content.
     */
    @Override
    public String toString() {
        // Prints decryptedToken masked, together with the other fields.
        return "\"UpdatePreferTopupMethod\":{" + super.toString() + ", " +
                "\"predefineChargingId\":\"" + predefineChargingId + "\", " +
                "\"decryptedToken\":\"" + (decryptedToken == null ? null : "***") + "\", " +
                "\"chargingMethodId\":\"" + chargingMethodId + "\", " +
                "\"chargingIdentifier\":\"" + chargingIdentifier + "\", " +
                "\"expiryDate\":\"" + expiryDate + "\", " +
                "\"setAsPreferMethod\":\"" + setAsPreferMethod + "\"},";
    }

    /**
     * Calls the parent with a null profile and leaves every field at its default.
     * predefineChargingId here is a long, not an int as in the settlement requests.
     */
    protected UpdatePreferTopupMethodRequestObject() {
        super(null);
    }
}
