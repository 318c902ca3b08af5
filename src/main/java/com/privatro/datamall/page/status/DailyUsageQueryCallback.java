/*
 * Handles the daily-usage query result. On status 0 it reads every row of DailyUsageTable through
 * the content resolver into Amount objects, with unitUsed as value and usageDate as name, and
 * passes the list to PlanStatusDailyActivity.showDailyUsages.
 */
package com.privatro.datamall.page.status;

import android.content.Context;
import android.database.Cursor;

import com.privatro.datamall.data.Amount;
import com.privatro.datamall.data.DailyUsageTable;
import com.privatro.dmsdk.callback.TopupCodeCallback;

import java.util.ArrayList;

final class DailyUsageQueryCallback implements TopupCodeCallback {
    private PlanStatusDailyActivity activity;

    DailyUsageQueryCallback(PlanStatusDailyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatusCode(int statusCode) {
        // Stays null for a non-zero status or an empty cursor, and showDailyUsages treats null as
        // a failure and shows the fail text.
        ArrayList<Amount> dailyUsages = null;

        if (statusCode == 0) {
            Context context = activity;
            ArrayList<Amount> usages = new ArrayList<>();
            Cursor cursor = context.getContentResolver().query(DailyUsageTable.CONTENT_URI, null, null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Amount usage = new Amount();
                    usage.value = cursor.getInt(cursor.getColumnIndex("unitUsed"));
                    usage.name = cursor.getString(cursor.getColumnIndex("usageDate"));
                    usages.add(usage);
                    cursor.moveToNext();
                }
                dailyUsages = usages;
            }
            // Closed whether or not any rows were read, so the cursor is released on both paths.
            cursor.close();
        }
        activity.showDailyUsages(dailyUsages);
    }
}
