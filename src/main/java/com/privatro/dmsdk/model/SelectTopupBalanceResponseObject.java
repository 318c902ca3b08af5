/*
 * Result of a balance top-up: the new balance, purchase time and transaction id, all written as
 * quoted values.
 */
package com.privatro.dmsdk.model;

public class SelectTopupBalanceResponseObject extends AbsResponseObject {
    public float balance;
    public long purchaseTimestamp;
    public String transactionId;

    @Override
    public String toString() {
        return "\"SelectTopupBalance\":{" + super.toString() +
        ", \"balance\":\"" + balance + "\"" +
        ", \"purchaseTimestamp\":\"" + purchaseTimestamp + "\"" +
        ", \"transactionId\":\"" + transactionId + "\"" +
        "},";
    }
}
