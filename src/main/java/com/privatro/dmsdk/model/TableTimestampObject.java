/*
 * Pairs a table name with a long timestamp, and provides a nested list type for parsing arrays of
 * such pairs.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;

public class TableTimestampObject {
    /**
     * Inside this class the simple name List means this nested ArrayList subclass, not
     * java.util.List.
     */
    public static class List extends ArrayList<TableTimestampObject> {
    }

    public String tableName;
    public long timestamp;

    @Override
    public String toString() {
        // timestamp is printed without quotes, unlike the tableName.
        return "{\"tableName\":\"" + tableName + "\", " +
                "\"timestamp\":" + timestamp + "}";
    }
}
