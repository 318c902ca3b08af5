/*
 * Describes one purchased plan from the transaction table, built by fromCursor from the current
 * row or by findByTxId through the content resolver. It is sent through a Parcel as one JSON
 * string from Gson, which SelectedPlanCreator turns back into a SelectedPlan. Private instance
 * fields are included in that JSON too, so they survive the round trip.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class SelectedPlan implements Parcelable {

    /**
     * Parcelable requires this static CREATOR; Gson skips static fields, so it is not written into
     * the JSON.
     */
    public static final Creator<SelectedPlan> CREATOR = new SelectedPlanCreator();
    public String transactionId;
    public String currencyCode;
    public int planId;
    public float cost;
    public String operatorName;
    public long purchaseDate;
    public int planStatus;
    public String shortDescription;
    public String startTime;
    private int operatorId;
    private int countryCode;
    private String bindTransactionId;

    public static SelectedPlan fromCursor(Cursor cursor) {
        SelectedPlan selectedPlan = new SelectedPlan();
        selectedPlan.transactionId = cursor.getString(cursor.getColumnIndex("transactionId"));
        selectedPlan.bindTransactionId = cursor
                .getString(cursor.getColumnIndex("bindtransactionId"));
        selectedPlan.shortDescription = cursor
                .getString(cursor.getColumnIndex("shortDescription"));
        selectedPlan.planId = cursor.getInt(cursor.getColumnIndex("planid"));
        // countryCode comes from the countryMCC column, and startTime below from
        // planeffectivetime, kept as a string.
        selectedPlan.countryCode = cursor.getInt(cursor.getColumnIndex("countryMCC"));
        selectedPlan.currencyCode = cursor.getString(cursor.getColumnIndex("currencycode"));
        selectedPlan.operatorId = cursor.getInt(cursor.getColumnIndex("operatorid"));
        selectedPlan.operatorName = cursor.getString(cursor.getColumnIndex("operatorname"));
        selectedPlan.planStatus = cursor.getInt(cursor.getColumnIndex("planstatus"));
        selectedPlan.startTime = cursor.getString(cursor.getColumnIndex("planeffectivetime"));
        selectedPlan.cost = cursor.getFloat(cursor.getColumnIndex("cost"));
        selectedPlan.purchaseDate = cursor.getLong(cursor.getColumnIndex("purchasedate"));
        return selectedPlan;
    }

    public static SelectedPlan findByTxId(Context context, String str) {
        // Queries through the application context's resolver; only the first matching row is used
        // and no match gives null.
        Cursor query = context.getApplicationContext().getContentResolver()
                .query(TransactionTable.CONTENT_URI, null, "transactionId = ?",
                        new String[]{str}, null);
        SelectedPlan fromCursor = query.moveToFirst() ? fromCursor(query) : null;
        query.close();
        return fromCursor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Labels differ from field names: currencyCode prints as currencyMCC, purchaseDate as
        // purchaseTimestamp and cost as transactionAmount, while super.toString adds the class
        // name and hash.
        return "SelectedPlanObject{" + super.toString() + ", countryCode=" + this.countryCode +
                ", currencyMCC='" + this.currencyCode + '\'' + ", operatorId=" + this.operatorId +
                ", operatorName='" + this.operatorName + '\'' + ", planId=" + this.planId +
                ", planStatus=" + this.planStatus + ", purchaseTimestamp=" +
                this.purchaseDate + ", shortDescription='" + this.shortDescription + '\'' + ", startTime='"
                + this.startTime + '\'' + ", transactionAmount=" +
                this.cost + ", transactionId='" + this.transactionId + '\'' + ", bindtransactionId='" +
                this.bindTransactionId + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored; the parcel holds a single string, which createFromParcel
        // must read back as one string.
        parcel.writeString(new Gson().toJson(this));
    }
}
