/*
 * Result of a direct settlement: the new balance and transaction id, written as quoted values.
 */
package com.privatro.dmsdk.model;

public class SettleTransactionDirectResponseObject extends AbsResponseObject {
    public float balance;
    public String transactionId;

    @Override
    public String toString() {
        return "\"SettleTransactionDirect\":{" + super.toString() +
            ", \"balance\":\"" + balance + "\"" +
            ", \"transactionId\":\"" + transactionId + "\"" +
            "},";
    }
}
