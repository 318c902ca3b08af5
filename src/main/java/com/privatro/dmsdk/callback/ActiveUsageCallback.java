/*
 * Handles the reply to an active-usage query for PlanManager and reports one result code to
 * manager.reportUsageCallback through onSuccess, then sets that field to null. A transport error,
 * a null body or a failed verifyContentMd5 check each report a fixed negative code and store
 * nothing. A server retCode of 0 replaces the stored plan-usage row with the reply's fields and
 * clears the session's dirty-usage flag. In that case the reply's transaction id is compared with
 * the one SessionManager last kept: a new id is saved, the selected plan is marked dirty and 7 is
 * reported instead of 0.
 */
package com.privatro.dmsdk.callback;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.QueryActiveUsageResponseObject;
import com.privatro.dmsdk.provider.PlanUsageColumns;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every branch checks manager.reportUsageCallback for null before calling it, so a reply that
 * arrives after the field was cleared changes stored data but reports nothing.
 */
final class ActiveUsageCallback implements Callback {
    private PlanManager manager;

    ActiveUsageCallback(PlanManager planManager) {
        this.manager = planManager;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        if (this.manager.reportUsageCallback != null) {
            this.manager.reportUsageCallback.onSuccess(-1004);
            synchronized (this) {
                this.manager.reportUsageCallback = null;
            }
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        QueryActiveUsageResponseObject queryActiveUsageResponseObject = (QueryActiveUsageResponseObject) obj;
        if (queryActiveUsageResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            if (this.manager.reportUsageCallback != null) {
                this.manager.reportUsageCallback.onSuccess(-1012);
                synchronized (this) {
                    this.manager.reportUsageCallback = null;
                }
            }
        } else if (android.support.util.MiscUtils.verifyContentMd5(response)) {
            // Reached only when MiscUtils.verifyContentMd5(response) returns true. A false result goes to the -1014
            // branch below.
            boolean z;
            ApiLog.log(false, PlanManager.TAG, queryActiveUsageResponseObject.toString());
            if (queryActiveUsageResponseObject.retCode == 0) {
                // a changed transaction id is reported as result 7
                if (SessionManager.getInstance().getLastQauTxId().equalsIgnoreCase(queryActiveUsageResponseObject.transactionId)) {
                    // The ids match without regard to case, so a stored "abc" and a reply of "ABC"
                    // give z = false and a later result of 0.
                    z = false;
                } else {
                    // The new id is stored before any result is reported, so the next identical
                    // reply counts as unchanged.
                    SessionManager.getInstance().setLastQauTxId(queryActiveUsageResponseObject.transactionId);
                    SessionManager.getInstance().setDirtySelectedPlan(true);
                    z = true;
                }
                ContentResolver contentResolver = AppLogic.context.getContentResolver();
                // A null selection deletes every row, so after the insert below the table holds
                // only this reply's snapshot.
                contentResolver.delete(PlanUsageColumns.CONTENT_URI, null, null);
                if (queryActiveUsageResponseObject != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("planid", Integer.valueOf(queryActiveUsageResponseObject.planId));
                    contentValues.put("planname", queryActiveUsageResponseObject.planName);
                    contentValues.put("startTime", Long.valueOf(queryActiveUsageResponseObject.startTime));
                    contentValues.put("dayLeft", Integer.valueOf(queryActiveUsageResponseObject.dayLeft));
                    contentValues.put("hourLeft", Integer.valueOf(queryActiveUsageResponseObject.hourLeft));
                    contentValues.put("minuteLeft", Integer.valueOf(queryActiveUsageResponseObject.minuteLeft));
                    contentValues.put("operatorid", Integer.valueOf(queryActiveUsageResponseObject.operatorId));
                    contentValues.put("operatorname", queryActiveUsageResponseObject.operatorName);
                    contentValues.put("totalDay", Integer.valueOf(queryActiveUsageResponseObject.totalDay));
                    contentValues.put("totalUnit", Integer.valueOf(queryActiveUsageResponseObject.totalUnit));
                    contentValues.put("unitUsed", Integer.valueOf(queryActiveUsageResponseObject.unitUsed));
                    // The report time is the device clock when the reply is handled, not a value
                    // sent by the server.
                    contentValues.put("reporttime", Long.valueOf(System.currentTimeMillis()));
                    contentValues.put("ipclass", Integer.valueOf(queryActiveUsageResponseObject.ipClassType));
                    contentValues.put("currentkbps", Integer.valueOf(queryActiveUsageResponseObject.currentKbps));
                    contentValues.put("isspeedup", Integer.valueOf(queryActiveUsageResponseObject.isSpeedUpApplied));
                    contentValues.put("isthrottle", Integer.valueOf(queryActiveUsageResponseObject.isThrottleApplied));
                    contentValues.put("speedupkbps", Integer.valueOf(queryActiveUsageResponseObject.speedUpKbps));
                    contentValues.put("speedupminleft", Integer.valueOf(queryActiveUsageResponseObject.speedUpMinuteLeft));
                    contentValues.put("throttlekbps", Integer.valueOf(queryActiveUsageResponseObject.throttleKbps));
                    contentValues.put("throttleminleft", Integer.valueOf(queryActiveUsageResponseObject.throttleMinuteLeft));
                    contentValues.put("throttlembleft", Integer.valueOf(queryActiveUsageResponseObject.unitRemainBeforeThrottle));
                    contentValues.put("transactionId", queryActiveUsageResponseObject.transactionId);
                    contentResolver.insert(PlanUsageColumns.CONTENT_URI, contentValues);
                    // notifyChange runs after the insert so that observers of the URI re-query and
                    // see the new row.
                    contentResolver.notifyChange(PlanUsageColumns.CONTENT_URI, null);
                }
                // The dirty-usage flag is cleared only on this retCode 0 path; every failure
                // branch leaves it set.
                SessionManager.getInstance().setDirtyQau(false);
                if (this.manager.reportUsageCallback != null) {
                    if (z) {
                        this.manager.reportUsageCallback.onSuccess(7);
                    } else {
                        this.manager.reportUsageCallback.onSuccess(0);
                    }
                    synchronized (this) {
                        this.manager.reportUsageCallback = null;
                    }
                }
            } else if (this.manager.reportUsageCallback != null) {
                // A non-zero retCode stores nothing and reports the code mapped through
                // IdentityHolder.identity.
                this.manager.reportUsageCallback.onSuccess(IdentityHolder.identity(queryActiveUsageResponseObject.retCode));
                synchronized (this) {
                    this.manager.reportUsageCallback = null;
                }
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            if (this.manager.reportUsageCallback != null) {
                this.manager.reportUsageCallback.onSuccess(-1014);
                synchronized (this) {
                    this.manager.reportUsageCallback = null;
                }
            }
        }
    }
}
