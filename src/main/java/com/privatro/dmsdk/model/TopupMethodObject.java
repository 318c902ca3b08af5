/*
 * Describes one top-up method: binding provider, default flag, supported currency codes,
 * description and id. It has a named ArrayList subtype for whole lists. toString builds a
 * JSON-style object and writes the currency list as a quoted array.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;
import java.util.List;

public class TopupMethodObject {

    /**
     * Named AllTopupMethods, not List, so that it does not clash with the imported java.util.List.
     */
    public static class AllTopupMethods extends ArrayList<TopupMethodObject> {
    }

    public String bindingProvider;
    public int isDefault;
    public List<String> supportedCurrencies;
    public String topupDescription;
    public int topupMethodId;

    @Override
    public String toString() {
        // supportedCurrencies must be non-null. An empty list gives "[]", and ["USD","EUR"] gives
        // ["USD", "EUR"], with a comma and space between items.
        String mSupportedCurrencies = "";
        for (int i = 0; i < supportedCurrencies.size(); i++) {
            mSupportedCurrencies += "\"" + supportedCurrencies.get(i) + "\"";
            if (i + 1 != supportedCurrencies.size())
                mSupportedCurrencies += ", ";
        }
        mSupportedCurrencies = "[" + mSupportedCurrencies + "]";
        return "{\"bindingProvider\":\"" + bindingProvider + "\", " +
                "\"isDefault\":" + isDefault + ", " +
                "\"supportedCurrencies\":" + mSupportedCurrencies + ", " +
                "\"topupDescription\":\"" + topupDescription + "\", " +
                "\"topupMethodId\":" + topupMethodId + "}";
    }
}
