/*
 * Set once through the constructor; its three public fields can still be reassigned by any caller
 * afterwards.
 */
package com.privatro.dmsdk.callback;

/**
 * A balance top-up order for the PaymentManager calls: planId holds the amount, profileId the
 * currency code and name the transaction id.
 */
public class OrderParams {
    public float planId;
    public String profileId;
    public String name;

    public OrderParams(float amount, String currency, String transactionId) {
        this.planId = amount;
        this.profileId = currency;
        this.name = transactionId;
    }
}
