/*
 * Response for ListCountry holding the country list, with two ways to render it as text.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

/**
 * Command: ListCountry
 */
public class ListCountryResponseObject extends AbsResponseObject {
    public CountryObject.List countries;

    /**
     * Joins each country's toString with commas inside brackets, e.g. two countries give [c0,c1]
     * and a null list gives []. It returns the builder so the caller can keep appending.
     */
    public final StringBuilder appendCountries() {
        StringBuilder sb = new StringBuilder();
        sb.append("\"ListCountry\":{");

        sb.append(super.toString());
        sb.append(", \"countries\":[");

        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                sb.append(countries.get(i).toString());
                if (i != countries.size() - 1)
                    sb.append(",");
            }
        }

        sb.append("]},");

        return sb;
    }

    @Override
    public String toString() {
        return "\"ListCountry\":{" + super.toString() + ", \"countries\":" + Objects.toString(countries, "") + "},";
    }

}
