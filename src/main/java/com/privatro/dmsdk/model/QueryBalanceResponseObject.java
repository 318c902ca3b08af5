/*
 * Holds the balance and its currency code. toString prints the float quoted, so 20.0f appears as
 * "20.0".
 */
package com.privatro.dmsdk.model;

public class QueryBalanceResponseObject extends AbsResponseObject {
    public float balance;
    public String currencyCode;

    @Override
    public String toString() {
        return "\"QueryBalance\":{" + super.toString() +
                ", \"balance\":\"" + balance + "\"" +
                ", \"currencyCode\":\"" + currencyCode + "\"" +
                "},";
    }
}
