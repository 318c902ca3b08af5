/*
 * Holds the start time returned by the server, which toString prints quoted.
 */
package com.privatro.dmsdk.model;

public class ModifyCompletedTransactionResponseObject extends AbsResponseObject {
    public String startTime;

    @Override
    public String toString() {
        return "\"ModifyCompletedTransaction\":{" + super.toString() +
                ", \"startTime\":\"" + startTime + "\"" +
                "},";
    }
}
