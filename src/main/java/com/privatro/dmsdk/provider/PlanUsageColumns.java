package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This class defines the contract for Table {@link PlanUsageColumns#tableName}
 */
public final class PlanUsageColumns implements BaseColumns {
    public static final String tableName = "planusage_table";

    /**
     * Built once, at class initialization, from the authority set by the provider's onCreate.
     */
    public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, tableName));

}
