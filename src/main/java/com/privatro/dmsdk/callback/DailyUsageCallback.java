/*
 * Handles the reply to a daily-usage query and reports one status code to
 * manager.dailyUsageCallback through onStatusCode, then sets that field to null. A transport error
 * gives -1004, a null body gives -1012 and a failed verifyContentMd5 check gives -1014. A retCode
 * of 0 replaces every stored daily-usage row with the reply's entries and reports 0. Any other
 * retCode stores nothing and is reported through IdentityHolder.identity.
 */
package com.privatro.dmsdk.callback;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.DailyUsageObject;
import com.privatro.dmsdk.model.QueryDailyUsageResponseObject;
import com.privatro.dmsdk.provider.DailyUsageContract;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each branch reports only when manager.dailyUsageCallback is non-null. Clearing the field
 * afterwards means a repeated reply stores data but reports nothing.
 */
final class DailyUsageCallback implements Callback {
    private PlanManager manager;

    DailyUsageCallback(PlanManager planManager) {
        this.manager = planManager;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        if (this.manager.dailyUsageCallback != null) {
            this.manager.dailyUsageCallback.onStatusCode(-1004);
            synchronized (this) {
                this.manager.dailyUsageCallback = null;
            }
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        QueryDailyUsageResponseObject queryDailyUsageResponseObject = (QueryDailyUsageResponseObject) obj;
        if (queryDailyUsageResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            if (this.manager.dailyUsageCallback != null) {
                this.manager.dailyUsageCallback.onStatusCode(-1012);
                synchronized (this) {
                    this.manager.dailyUsageCallback = null;
                }
            }
        } else if (android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, queryDailyUsageResponseObject.toString());
            if (queryDailyUsageResponseObject.retCode == 0) {
                ContentResolver contentResolver = AppLogic.context.getContentResolver();
                // All stored rows are deleted before the reply's entries are inserted, so days
                // missing from the reply no longer appear.
                contentResolver.delete(DailyUsageContract.CONTENT_URI, null, null);
                // When usageData is null the table is left empty and no change is notified, yet 0
                // is still reported below.
                if (queryDailyUsageResponseObject.usageData != null) {
                    for (DailyUsageObject dailyUsageObject : queryDailyUsageResponseObject.usageData) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("usageDate", dailyUsageObject.usageDate);
                        contentValues.put("unitUsed", Long.valueOf(dailyUsageObject.unitUsed));
                        // Each day is inserted as a separate row. With three entries, three
                        // inserts run, followed by one notifyChange.
                        contentResolver.insert(DailyUsageContract.CONTENT_URI, contentValues);
                    }
                    // Observers are notified once, after all inserts, rather than once per row.
                    contentResolver.notifyChange(DailyUsageContract.CONTENT_URI, null);
                }
                if (this.manager.dailyUsageCallback != null) {
                    this.manager.dailyUsageCallback.onStatusCode(0);
                    synchronized (this) {
                        this.manager.dailyUsageCallback = null;
                    }
                }
            } else if (this.manager.dailyUsageCallback != null) {
                this.manager.dailyUsageCallback.onStatusCode(IdentityHolder.identity(queryDailyUsageResponseObject.retCode));
                synchronized (this) {
                    this.manager.dailyUsageCallback = null;
                }
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            if (this.manager.dailyUsageCallback != null) {
                this.manager.dailyUsageCallback.onStatusCode(-1014);
                synchronized (this) {
                    this.manager.dailyUsageCallback = null;
                }
            }
        }
    }
}
