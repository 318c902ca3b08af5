/*
 * A name and value pair, with a JSON-like toString and a named list type of these pairs.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;

public class AppParameterObject {
    public String name;
    public String value;

    @Override
    public String toString() {
        return "{\"name\":\"" + name + "\", \"value\":\"" + value + "\"}";
    }

    public static class List extends ArrayList<AppParameterObject> {
    }
}
