/*
 * Carries the result of an operator settlement, which adds only the transactionId to the common
 * response fields, with a quoted logging form.
 */
package com.privatro.dmsdk.model;

public class SettleTransactionOperatorResponseObject extends AbsResponseObject {

    /**
     * ##transactionId##
     */
    public String transactionId;

    @Override
    public String toString() {
        return "\"SettleTransactionOperator\":{" + super.toString() + ", " +
                "\"transactionId\":\"" + transactionId + "\"},";
    }
}
