/*
 * One plan the user has selected, with operator, country, currency, status, start time and
 * transaction details. It is Parcelable, so it can cross Android component boundaries, and it
 * travels as a single Gson JSON string. SelectedPlanList gives responses a concrete list type.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SelectedPlanObject implements Parcelable {
    public int countryCode;
    public String currencyCode;
    public int operatorId;
    public String operatorName;
    public int planId;
    public int planStatus;
    public long purchaseTimestamp;
    public String shortDescription;
    public String startTime;
    public float transactionAmount;
    public String transactionId;
    public String bindTransactionId;

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Number fields are written unquoted and string fields quoted, so a null string prints as
        // "null".
        return "{" +
            "\"countryCode\":" + countryCode +
            ", \"currencyCode\":\"" + currencyCode + "\"" +
            ", \"operatorId\":" + operatorId +
            ", \"operatorName\":\"" + operatorName + "\"" +
            ", \"planId\":" + planId +
            ", \"planStatus\":" + planStatus +
            ", \"purchaseTimestamp\":" + purchaseTimestamp +
            ", \"shortDescription\":\"" + shortDescription + "\"" +
            ", \"startTime\":\"" + startTime + "\"" +
            ", \"transactionAmount\":" + transactionAmount +
            ", \"transactionId\":\"" + transactionId + "\"" +
            ", \"bindTransactionId\":\"" + bindTransactionId + "\"" +
        "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one JSON string. Every field Gson can serialize goes through
        // this path.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Uses a raw Creator, so the methods return Object. createFromParcel must read exactly the one
     * string that writeToParcel wrote.
     */
    public static final Parcelable.Creator<SelectedPlanObject> CREATOR = new Creator() {

        @Override
        public Object[] newArray(int size) {
            return new SelectedPlanObject[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), SelectedPlanObject.class);
        }
    };

    /**
     * Named subclass so a field can declare a concrete list of selected plans.
     */
    public static class SelectedPlanList extends ArrayList<SelectedPlanObject> {
    }
}
