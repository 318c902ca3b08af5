/*
 * Response for GetAdvertisingInfo carrying an adUrl field; toString wraps the base text under the
 * command name.
 */
package com.privatro.dmsdk.model;

/**
 * Command: GetAdvertisingInfo
 */
public class GetAdvertisingInfoResponseObject extends AbsResponseObject {
    public String adUrl;

    @Override
    public String toString() {
        return "\"GetAdvertisingInfo\":{" + super.toString() + "},";
    }
}
