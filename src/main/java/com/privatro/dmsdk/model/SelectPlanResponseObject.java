/*
 * Result of a plan purchase: balance, billed amount, currency, purchase time and transaction id.
 * toString labels them "SelectPlan".
 */
package com.privatro.dmsdk.model;

public class SelectPlanResponseObject extends AbsResponseObject {
    public float balance;
    public float billedAmount;
    public String currency;
    public long purchaseTimestamp;
    public String transactionId;

    @Override
    public String toString() {
        // The floats use Java's float-to-string form, so 1.5f prints as "1.5". All values are
        // quoted.
        return "\"SelectPlan\":{" + super.toString() +
            ", \"balance\":\"" + balance + "\"" +
            ", \"billedAmount\":\"" + billedAmount + "\"" +
            ", \"currency\":\"" + currency + "\"" +
            ", \"purchaseTimestamp\":\"" + purchaseTimestamp + "\"" +
            ", \"transactionId\":\"" + transactionId + "\"" +
            "},";
    }
}
