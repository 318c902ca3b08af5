/*
 * Contract for the operators table: its table name, column names and content URI under the
 * provider's authority.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This class defines the contract for Table {@link OperatorColumns#tableName}
 */
public final class OperatorColumns implements BaseColumns {
    public static final String tableName = "operators_table";

    public static final String operatorId = "operatorid";
    public static final String operatorName = "operatorname";
    public static final String operatorImage = "image";
    public static final String mcc = "mcc";
    /**
     * Holds several MNC values as one comma-joined string.
     */
    public static final String mncs = "mncs";
    public static final String countryCode = "countryCode";
    public static final String timestamp = "timestamp";

    /**
     * Fixed when the class first loads, from the authority value at that moment.
     */
    public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, tableName));

}
