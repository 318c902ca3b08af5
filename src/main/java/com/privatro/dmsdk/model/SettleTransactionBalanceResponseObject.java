/*
 * Result of settling a transaction from the balance: new balance, order id and transaction id.
 */
package com.privatro.dmsdk.model;

public class SettleTransactionBalanceResponseObject extends AbsResponseObject {
    public float balance;
    public int orderId;
    public String transactionId;

    @Override
    public String toString() {
        return "\"SettleTransactionBalance\":{" + super.toString() +
            ", \"balance\":\"" + balance + "\"" +
            ", \"orderId\":\"" + orderId + "\"" +
            ", \"transactionId\":\"" + transactionId + "\"" +
            "},";
    }
}
