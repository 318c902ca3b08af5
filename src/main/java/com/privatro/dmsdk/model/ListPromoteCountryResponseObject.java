/*
 * Holds promoted country codes. toString wraps the list's text in single quotes and gives '' when
 * the list is null.
 */
package com.privatro.dmsdk.model;

import java.util.List;
import java.util.Objects;

public class ListPromoteCountryResponseObject extends AbsResponseObject {
    public List<String> countryCodes;

    @Override
    public String toString() {
        return "ListPromoteCountryResponseObject{" + super.toString() +
                ", countryCodes='" + Objects.toString(countryCodes, "") + '\'' +
                '}';
    }
}
