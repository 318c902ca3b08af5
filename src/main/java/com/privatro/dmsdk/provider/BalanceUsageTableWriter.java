package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.QueryBalanceUsageResponseObject;

/**
 * This class provides operations to persist {@link QueryBalanceUsageResponseObject} into the table<br />
 * of {@link BalanceUsageColumns}
 */
public final class BalanceUsageTableWriter {

    static int status = 0;

    /**
     *  delete all prev available records in the table
     */
    public static int deleteAllBalanceUsage(ContentResolver resolver) {
        // Returns 1 at once. The delete runs later on the AsyncQueryHandler worker thread, so rows
        // may still exist when this returns.
        DefaultQueryHandler _deleteAllHandler = new DefaultQueryHandler(resolver);

        _deleteAllHandler.startDelete(0, null, BalanceUsageColumns.contentUri, null, null);

        return 1;
    }

    /**
     * Runs the "save" in background thread
     */
    public static void saveBalanceUsage(ContentResolver resolver, QueryBalanceUsageResponseObject responseObj, BalanceUsageCallback callback) {

        //Do insert new Records
        if (responseObj.balanceUsage == null) {
            callback.onComplete();
            return;
        }

        // A null or empty list completes without deleting, so the previous rows stay in place.
        if (responseObj.balanceUsage.size() <= 0) {
            callback.onComplete();
            return;
        }

        BalanceUsageSaveHandler _saveHandler = new BalanceUsageSaveHandler(resolver, resolver, responseObj, callback);

        _saveHandler.startDelete(0, null, BalanceUsageColumns.contentUri, null, null);

    }


}
