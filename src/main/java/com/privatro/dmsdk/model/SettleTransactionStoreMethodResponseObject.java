/*
 * Carries the result of a store-method settlement: a balance and a transactionId on top of the
 * common response fields.
 */
package com.privatro.dmsdk.model;

public class SettleTransactionStoreMethodResponseObject extends AbsResponseObject {

    /**
     * balance is a float and is printed through its default float text, for example 12.5.
     */
    public float balance;

    /**
     * ##transactionId##
     */
    public String transactionId;

    @Override
    public String toString() {
        return "\"SettleTransactionStoreMethod\":{" + super.toString() + ", " +
                "\"balance\":\"" + balance + "\", " +
                "\"transactionId\":\"" + transactionId + "\"},";
    }
}
