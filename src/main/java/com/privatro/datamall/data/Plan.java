/*
 * Bean for one row of the plans table, readable from a provider cursor and passed between Android
 * components as a Parcelable. loadByPlanId queries by planid and hands the first row to
 * fromCursor, which copies each column by name. writeToParcel stores the whole object as a single
 * Gson JSON string, and PlanCreator, held in CREATOR, reads that string back into a Plan, so both
 * sides must agree on that one-string layout.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Java Bean representing a cursor row from the plans database table.
 */
public class Plan implements Parcelable {
    public static int CODE_0 = 0;
    public static int CODE_1 = 1;
    public static int CODE_2 = 2;
    public static int CODE_4 = 4;
    public static int CODE_100 = 100;
    public static int CODE_101 = 101;
    public static int CODE_102 = 102;
    /**
     * Must stay public, static and named CREATOR for the Parcelable machinery to find it; Gson
     * skips static fields by default, so this field and the CODE_ values never appear in the JSON.
     */
    public static final Parcelable.Creator<Plan> CREATOR = new PlanCreator();
    public float unitPrice;
    public String enterpriseId;
    private String chargePerMb;
    private int cos;
    private int countryMcc;
    public String countryIso;
    private int favorPriority;
    private String image;
    public int noOfDay;
    public int operatorId;
    public String operatorName;
    public String onlistEnd;
    public String onlistStart;
    public int planId;
    public int planType;
    public int promotionId;
    public String planName;
    public int enterpriseCost;
    private String providerPlan;
    public int totalUnit;
    private long updateTimestamp;
    public int quality;
    public int signalingType;
    public long afterThrottleKbps;
    public long normalKbps;
    public int planThrottleType;
    public int throttleLimitMb;
    public int noOfHours;
    public String planDetail;
    public String originalEndDate;
    private int planCertStatus;
    private boolean isFree;
    private int paymentType;
    public float cost;
    public String currencyCode;
    public String countryName;

    /**
     * Looks up a plan by id through a bound argument and returns the first matching row, or null
     * when none matches; the cursor is closed on both paths.
     */
    public static Plan loadByPlanId(Context context, int planId) {
        new StringBuilder("DBHANDLER   >> getPlanObjectByPlanId - planId:").append(planId);
        final Cursor cursor = context.getContentResolver().query(
                PlansTable.CONTENT_URI,
                null,
                String.format("%s = ? ", "planid"),
                new String[]{String.valueOf(planId)},
                null);
        if (cursor.moveToFirst()) {
            Plan result = Plan.fromCursor(cursor);
            cursor.close();
            return result;
        }
        cursor.close();

        return null;
    }

    /**
     * Copies columns from the cursor's current row, so the caller must have positioned it first
     * and keeps the job of closing it. Private fields are filled here too, and the JSON parcel
     * then carries them.
     */
    public static Plan fromCursor(Cursor cursor) {
        Plan plan = new Plan();
        plan.planId = cursor.getInt(cursor.getColumnIndex("planid"));
        plan.countryMcc = cursor.getInt(cursor.getColumnIndex("countryMCC"));
        plan.countryIso = cursor.getString(cursor.getColumnIndex("countryiso"));
        plan.enterpriseId = cursor.getString(cursor.getColumnIndex("enterpriseid"));
        plan.chargePerMb = cursor.getString(cursor.getColumnIndex("chargepermb"));
        plan.cos = cursor.getInt(cursor.getColumnIndex("cos"));
        plan.favorPriority = cursor.getInt(cursor.getColumnIndex("favorpriority"));
        plan.image = cursor.getString(cursor.getColumnIndex("image"));
        plan.noOfDay = cursor.getInt(cursor.getColumnIndex("noofday"));
        plan.operatorId = cursor.getInt(cursor.getColumnIndex("operatopid"));
        plan.operatorName = cursor.getString(cursor.getColumnIndex("operatorname"));
        plan.onlistEnd = cursor.getString(cursor.getColumnIndex("onlistend"));
        plan.onlistStart = cursor.getString(cursor.getColumnIndex("onliststart"));
        plan.planType = cursor.getInt(cursor.getColumnIndex("plantype"));
        plan.promotionId = cursor.getInt(cursor.getColumnIndex("promotionid"));
        plan.enterpriseCost = cursor.getInt(cursor.getColumnIndex("enterprisecost"));
        plan.providerPlan = cursor.getString(cursor.getColumnIndex("providerplan"));
        plan.planName = cursor.getString(cursor.getColumnIndex("planname"));
        plan.totalUnit = cursor.getInt(cursor.getColumnIndex("totalunit"));
        // updatetimestamp is read with getInt and widened, so the long field only ever receives an
        // int-range value.
        plan.updateTimestamp = cursor.getInt(cursor.getColumnIndex("updatetimestamp"));
        plan.quality = cursor.getInt(cursor.getColumnIndex("quality"));
        plan.signalingType = cursor.getInt(cursor.getColumnIndex("signalingtype"));
        // throttlekbps and bandwidthkbps are both read with getInt and widened into the long
        // fields afterThrottleKbps and normalKbps.
        plan.afterThrottleKbps = cursor.getInt(cursor.getColumnIndex("throttlekbps"));
        plan.throttleLimitMb = cursor.getInt(cursor.getColumnIndex("throttlelimitmb"));
        plan.planThrottleType = cursor.getInt(cursor.getColumnIndex("throttletype"));
        plan.normalKbps = cursor.getInt(cursor.getColumnIndex("bandwidthkbps"));
        // noOfHours takes its value from the boosthours column.
        plan.noOfHours = cursor.getInt(cursor.getColumnIndex("boosthours"));
        plan.planDetail = cursor.getString(cursor.getColumnIndex("planDetail"));
        plan.originalEndDate = cursor.getString(cursor.getColumnIndex("originalEndDate"));
        plan.planCertStatus = cursor.getInt(cursor.getColumnIndex("planCertstatus"));
        plan.unitPrice = cursor.getFloat(cursor.getColumnIndex("unitprice"));
        // Any positive int counts as free: 1 or 5 gives true, while 0 or -1 gives false.
        plan.isFree = (cursor.getInt(cursor.getColumnIndex("isfree")) > 0);
        plan.paymentType = cursor.getInt(cursor.getColumnIndex("paymenttype"));
        plan.cost = cursor.getFloat(cursor.getColumnIndex("cost"));
        plan.currencyCode = cursor.getString(cursor.getColumnIndex("currencycode"));
        plan.countryName = cursor.getString(cursor.getColumnIndex("countryname"));
        return plan;
    }

    /**
     * @return Whether the plan is chargeable, true if cost > 0 or enterprisecost > 0.
     */
    public final boolean isChargeable() {
        // Example: cost 0.0 with enterpriseCost 3 is chargeable; cost 0.0 with enterpriseCost 0,
        // or negative values in both, is not.
        return cost > 0.0F || enterpriseCost > 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Includes most fields but leaves out unitPrice, isFree, paymentType, cost, currencyCode,
        // countryIso and countryName.
        return "PlanObj{" +
                "enterpriseId='" + enterpriseId + '\'' +
                ", chargePerMB='" + chargePerMb + '\'' +
                ", cos=" + cos +
                ", countryMCC=" + countryMcc +
                ", favorPriority=" + favorPriority +
                ", image='" + image + '\'' +
                ", noOfDay=" + noOfDay +
                ", operatorId=" + operatorId +
                ", operatorName='" + operatorName + '\'' +
                ", onlistEnd='" + onlistEnd + '\'' +
                ", onlistStart='" + onlistStart + '\'' +
                ", planId=" + planId +
                ", planType=" + planType +
                ", promotionId=" + promotionId +
                ", planName='" + planName + '\'' +
                ", enterpriseCost=" + enterpriseCost +
                ", providerPlan='" + providerPlan + '\'' +
                ", totalUnit=" + totalUnit +
                ", updateTimestamp=" + updateTimestamp +
                ", quality=" + quality +
                ", signalingType=" + signalingType +
                ", afterThrottleKBps=" + afterThrottleKbps +
                ", normalKBps=" + normalKbps +
                ", planThrottleType=" + planThrottleType +
                ", throttleLimitInMB=" + throttleLimitMb +
                ", noOfHours=" + noOfHours +
                ", planDetail=" + planDetail +
                ", originalEndDate=" + originalEndDate +
                ", planCertstatus=" + planCertStatus +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // serializeSpecialFloatingPointValues lets a NaN or infinite unitPrice or cost be written
        // instead of Gson throwing on it.
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        new StringBuilder().append("gson:").append(gson.toJson(this)).toString();
        // The whole object, private fields included, goes out as one string; flags are not
        // consulted, and PlanCreator must read exactly this one string back.
        dest.writeString(gson.toJson(this));
    }
}
