/*
 * Holds the popular country codes from the response. toString prints the list's own text, or
 * nothing after the key if the list is null.
 */
package com.privatro.dmsdk.model;

import java.util.List;
import java.util.Objects;

public class ListPopularCountryResponseObject extends AbsResponseObject {

    public List<String> countryCodes;

    @Override
    public String toString() {
        return "\"ListPopularCountry\":{" + super.toString() +
                ", \"countryCodes\":" + Objects.toString(countryCodes, "") +
                "},";
    }
}
