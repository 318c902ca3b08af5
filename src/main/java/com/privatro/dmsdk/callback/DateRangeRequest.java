/*
 * Mutable field holder built with a plan id and a yyyyMMdd date. The caller fills in the payment
 * fields afterwards and can copy the whole object with clone.
 */
package com.privatro.dmsdk.callback;

/**
 * Describes one plan order or transaction for the PlanManager calls. date is yyyyMMdd, reference
 * is the currency code sent with a payment, amount the amount billed.
 */
public class DateRangeRequest implements Cloneable {
    public Integer planId;
    public String date;
    /**
     * These four start as empty strings, while planId, date and currency can be null.
     */
    public String transactionId = "";
    public String reference = "";
    public String reason = "";
    public String bindTransactionId = "";
    public String currency;
    public float amount;
    public float billedAmount;

    public DateRangeRequest(Integer planId, String date) {
        this.planId = planId;
        this.date = date;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy, so the clone shares the same Integer and String
        // references.
        return super.clone();
    }
}
