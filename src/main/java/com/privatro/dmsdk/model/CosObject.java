/*
 * Pairs a cos code with its description, and provides a named list type for collections of them.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;

public class CosObject {
    public String cos;
    public String description;


    public CosObject() {
    }

    @Override
    public String toString() {
        return "{" +
                "\"cos\":\"" + cos + '\"' +
                ", \"description\":\"" + description + '\"' +
                '}';
    }

    /**
     * Inside this class, the name List refers to this nested type, not to java.util.List.
     */
    public static class List extends ArrayList<CosObject> {
    }
}
