/*
 * Holds the current plan usage snapshot read from the plan usage table and carries it between
 * components as a Parcelable. load maps only the first row of the table into a new instance, and
 * writeToParcel stores the object as one Gson JSON string that PlanUsageCreator parses back.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PlanUsage implements Parcelable {
    public static final Parcelable.Creator<PlanUsage> CREATOR = new PlanUsageCreator();
    public int operatorId;
    /**
     * Starts at -1, so an instance not built by load still counts as having a plan under hasPlan;
     * load overwrites it with the row's value.
     */
    public int planId = -1;
    public String planName;

    public long startTime;
    public int daysLeft;
    public int hoursLeft;
    public int minutesLeft;
    public String operatorName;

    public int totalDays;
    public int totalUnit;
    public int unitUsed;
    public long reportTime;

    public boolean isSpeedUp;
    public boolean isThrottled;
    public int speedUpKbps;
    public int speedUpMinLeft;
    public int throttleKbps;
    public int throttleMinLeft;
    public int throttleMbLeft;

    private int ipClass;
    public int currentKbps;

    public String transactionId;


    /**
     * Reads the first row only, with no selection; an empty table returns null, and the cursor is
     * closed on both paths.
     */
    public static PlanUsage load(Context context) {
        final Cursor cursor = context.getContentResolver().query(PlanUsageContract.CONTENT_URI, null, null, null, null);
        if (cursor.moveToFirst()) {
            PlanUsage planUsage = new PlanUsage();
            planUsage.planId = cursor.getInt(cursor.getColumnIndex("planid"));
            planUsage.planName = cursor.getString(cursor.getColumnIndex("planname"));
            planUsage.startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
            // Remaining time is stored as separate day, hour and minute columns and copied as is,
            // with no recombining.
            planUsage.daysLeft = cursor.getInt(cursor.getColumnIndex("dayLeft"));
            planUsage.hoursLeft = cursor.getInt(cursor.getColumnIndex("hourLeft"));
            planUsage.minutesLeft = cursor.getInt(cursor.getColumnIndex("minuteLeft"));
            planUsage.operatorId = cursor.getInt(cursor.getColumnIndex("operatorid"));
            planUsage.operatorName = cursor.getString(cursor.getColumnIndex("operatorname"));
            planUsage.totalDays = cursor.getInt(cursor.getColumnIndex("totalDay"));
            planUsage.totalUnit = cursor.getInt(cursor.getColumnIndex("totalUnit"));
            planUsage.unitUsed = cursor.getInt(cursor.getColumnIndex("unitUsed"));
            planUsage.reportTime = cursor.getLong(cursor.getColumnIndex("reporttime"));
            planUsage.ipClass = cursor.getInt(cursor.getColumnIndex("ipclass"));
            planUsage.currentKbps = cursor.getInt(cursor.getColumnIndex("currentkbps"));
            // Only the exact value 1 sets these flags; 2 or -1 give false, unlike Plan.isFree,
            // which accepts any positive value.
            planUsage.isSpeedUp = cursor.getInt(cursor.getColumnIndex("isspeedup")) == 1;
            planUsage.isThrottled = cursor.getInt(cursor.getColumnIndex("isthrottle")) == 1;
            planUsage.speedUpKbps = cursor.getInt(cursor.getColumnIndex("speedupkbps"));
            planUsage.speedUpMinLeft = cursor.getInt(cursor.getColumnIndex("speedupminleft"));
            planUsage.throttleKbps = cursor.getInt(cursor.getColumnIndex("throttlekbps"));
            planUsage.throttleMinLeft = cursor.getInt(cursor.getColumnIndex("throttleminleft"));
            planUsage.throttleMbLeft = cursor.getInt(cursor.getColumnIndex("throttlembleft"));
            planUsage.transactionId = cursor.getString(cursor.getColumnIndex("transactionId"));
            cursor.close();

            return planUsage;
        } else {
            cursor.close();
            return null;
        }
    }

    public final boolean hasPlan() {
        // Only a planId of exactly 0 means no plan, so a fresh instance still at -1 reports true.
        return planId != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // As in Plan, special float handling is enabled; Gson skips the static CREATOR, and the
        // private ipClass is included in the JSON.
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        new StringBuilder("gson:").append(gson.toJson(this));
        dest.writeString(gson.toJson(this));
    }
}
