/*
 * Result of settling a transaction by binding: the new balance and transaction id.
 */
package com.privatro.dmsdk.model;

public class SettleTransactionByBindingResponseObject extends AbsResponseObject {
    public float balance;
    public String transactionId;

    @Override
    public String toString() {
        return "\"SettleTransactionByBinding\":{" + super.toString() +
            ", \"balance\":\"" + balance + "\"" +
            ", \"transactionId\":\"" + transactionId + "\"" +
            "},";
    }
}
