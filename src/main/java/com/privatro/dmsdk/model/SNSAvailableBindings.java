/*
 * One binding provider the user can link, with its image, name, top-up method id and supported
 * currencies. toString renders the entry as a JSON-like object, and SNSList serves as the concrete
 * list type for a response.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;
import java.util.List;

public class SNSAvailableBindings {
    public String bindingProvider;

    public String imageUrl;

    public String providerName;

    public List<String> supportedCurrencies;

    public int topupMethodId;

    public String topupDescription;

    @Override
    public String toString() {
        String currencies = "";
        // Builds the quoted currency list by hand. supportedCurrencies must be non-null, because
        // the loop calls size() on it.
        for (int i = 0; i < supportedCurrencies.size(); i++){
            currencies += "\"" + supportedCurrencies.get(i) + "\"";
            // Skips the separator after the last item, so ["USD","EUR"] becomes "\"USD\",
            // \"EUR\"".
            if (i != (supportedCurrencies.size() - 1)){
                currencies += ", ";
            }
        }
        // An empty list still yields "[]".
        currencies = "[" + currencies + "]";

        // topupMethodId is written unquoted as a number. The string fields are quoted, and a null
        // one appears as "null" inside the quotes.
        return "{" +
                "\"bindingProvider\":\"" + bindingProvider + "\"" +
                ", \"imageUrl\":\"" + imageUrl + "\"" +
                ", \"providerName\":\"" + providerName + "\"" +
                ", \"topupMethodId\":" + topupMethodId +
                ", \"topupDescription\":\"" + topupDescription + "\"" +
                ", \"supportedCurrencies\":" + currencies +
                "}";
    }

    /**
     * Named subclass so a field can declare a concrete list of these entries.
     */
    public static class SNSList extends ArrayList<SNSAvailableBindings> {
    }
}
