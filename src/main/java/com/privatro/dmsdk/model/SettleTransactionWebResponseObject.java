/*
 * Carries the result of a web settlement: a transactionId plus url and postContent values, which
 * the caller can use to continue the web flow, with a quoted logging form.
 */
package com.privatro.dmsdk.model;

public class SettleTransactionWebResponseObject extends AbsResponseObject {

    /**
     * ##postContent##
     */
    public String postContent;

    /**
     * ##transactionId##
     */
    public String transactionId;

    /**
     * ##url##
     */
    public String url;

    @Override
    public String toString() {
        // postContent is printed as is, without escaping, inside the quotes.
        return "\"SettleTransactionWeb\":{" + super.toString() + ", " +
                "\"postContent\":\"" + postContent + "\", " +
                "\"transactionId\":\"" + transactionId + "\", " +
                "\"url\":\"" + url + "\"},";
    }
}
