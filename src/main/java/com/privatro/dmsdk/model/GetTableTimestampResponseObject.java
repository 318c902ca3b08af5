/*
 * Response for GetTableTimestamp holding a list of table timestamps, which toString writes as an
 * empty value when the list is null.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

/**
 * Command: GetTableTimestamp
 */
public class GetTableTimestampResponseObject extends AbsResponseObject {
    public TableTimestampObject.List tableTimestamps;

    @Override
    public String toString() {
        return "\"GetTableTimestamp\":{" + super.toString() + ", \"tableTimestamps\":" + Objects.toString(tableTimestamps, "") + "},";
    }
}
