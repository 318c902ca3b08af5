/*
 * Response for GetIPClass with a country ISO code, an IP address and an IP class type; toString
 * writes the int type inside quotes.
 */
package com.privatro.dmsdk.model;

/**
 * Command: GetIPClass
 */
public class GetIPClassResponseObject extends AbsResponseObject {
    public String countryIso;//Country ISO code
    public String ipAddress;//User IP address
    public int ipclassType;

    @Override
    public String toString() {
        return "\"GetIPClass\":{" + super.toString() + ", \"countryIso\":\"" + countryIso + "\", \"ipAddress\":\"" + ipAddress + "\", \"ipclassType\":\"" + ipclassType + "\"},";
    }
}
