/*
 * Request to settle a transaction through a bound account. Its fields are set after the protected
 * constructor passes a null profile.
 */
package com.privatro.dmsdk.model;

public class SettleTransactionByBindingRequestObject extends AbsUserInfoRequestObject {
    public String transactionId;
    public int topupMethodId;
    public String currencyCode;
    public float billedAmount;

    /**
     * Protected, so it can only be created from this package or a subclass.
     */
    protected SettleTransactionByBindingRequestObject() {
        super(null);
    }

    @Override
    public String toString() {
        return "\"SettleTransactionByBinding\":{" + super.toString() +
            ", \"transactionId\":\"" + transactionId + "\"" +
            ", \"topupMethodId\":\"" + topupMethodId + "\"" +
            ", \"currencyCode\":\"" + currencyCode + "\"" +
            ", \"billedAmount\":\"" + billedAmount + "\"" +
            "},";
    }
}
