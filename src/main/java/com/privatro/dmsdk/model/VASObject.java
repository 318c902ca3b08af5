/*
 * Describes a value-added service entry, with its country code, image, MCC, list of MNCs,
 * timestamp, id and name. It has a nested list type. toString builds a JSON-style object and
 * writes the MNCs last, as a quoted array.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;

public class VASObject {
    /**
     * Inside this class the simple name List means this nested ArrayList subclass.
     */
    public static class List extends ArrayList<VASObject> {
    }

    public int countryCode;
    public String image;
    public String mcc;
    /**
     * List of mnc
     */
    public ArrayList<String> mncs;
    public long timestamp;
    public int vasId;
    public String vasName;

    @Override
    public String toString() {
        // If mncs is null or empty, mSMnc stays empty, so nothing is written after the mncs key.
        String mSMnc = "";
        if (mncs != null && mncs.size() > 0) {
            for (int i = 0; i < mncs.size(); i++) {
                // ["01","02"] becomes ["01","02"], with items joined by a bare comma, unlike the
                // comma and space used in TopupMethodObject.
                mSMnc += "\"" + mncs.get(i) + "\"";
                if (i + 1 != mncs.size())
                    mSMnc += ",";
            }
            mSMnc = "[" + mSMnc + "]";
        }
        return "{\"countryCode\":" + countryCode + ", " +
                "\"image\":\"" + image + "\", " +
                "\"mcc\":\"" + mcc + "\", " +
                "\"timestamp\":" + timestamp + ", " +
                "\"vasId\":" + vasId + ", " +
                "\"vasName\":\"" + vasName + "\", " +
                "\"mncs\":" + mSMnc + "}";
    }
}
