/*
 * Request for GetServerTimestamp built on the plain request base; homeMsisdn starts empty, so
 * toString shows an empty value until it is set.
 */
package com.privatro.dmsdk.model;

/**
 * Command: GetServerTimestamp
 */
public class GetServerTimestampRequestObject extends AbsRequestObject {
    public String homeMsisdn = "";

    @Override
    public String toString() {
        return "\"GetServerTimestamp\":{" + super.toString() + ", \"homeMsisdn\":\"" + homeMsisdn + "\"},";
    }
}
