/*
 * Response for GetServerTimestamp carrying the server time as a long, which toString writes inside
 * quotes.
 */
package com.privatro.dmsdk.model;

/**
 * Command: GetServerTimestamp
 */
public class GetServerTimestampResponseObject extends AbsResponseObject {
    public long timestamp;

    @Override
    public String toString() {
        return "\"GetServerTimestamp\":{" + super.toString() + ", \"timestamp\":\"" + timestamp + "\"},";
    }
}
