package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

/**
 * This class provides operations on the table<br />
 * {@link PlanUsageColumns#tableName}
 */
public final class PlanUsageTableWriter {

    /**
     * delete all prev available records in the table
     */
    public static int deleteAllPlanUsage(ContentResolver resolver) {
        // Returns 1 before the asynchronous delete runs. The value does not count rows.
        PlanUsageDeleteHandler _deleteAllHandler = new PlanUsageDeleteHandler(resolver);

        _deleteAllHandler.startDelete(0, null, PlanUsageColumns.CONTENT_URI, null, null);

        return 1;
    }

}
