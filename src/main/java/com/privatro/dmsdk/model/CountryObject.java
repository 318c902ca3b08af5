/*
 * Holds one country record as public fields, with a named list type of these records.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;

public class CountryObject {
    public int continent;
    public int countryCode;
    public String countryIso;
    public String countryName;
    public String englishName;
    public String countryPrefix;
    public String description;
    public String image;
    public long timestamp;

    /**
     * Prints only the code, ISO, name and timestamp; the continent, English name, prefix,
     * description and image are left out.
     */
    @Override
    public String toString() {
        return "{\"countryCode\":" + countryCode + ", \"countryIso\":\"" + countryIso + '\"' +
                ", \"countryName\":\"" + countryName + '\"' + ", \"timestamp\":" + timestamp + '}';
    }

    public static class List extends ArrayList<CountryObject> {
    }
}
