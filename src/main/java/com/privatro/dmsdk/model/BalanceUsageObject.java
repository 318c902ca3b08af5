/*
 * One balance-usage record that can be passed in a Parcel. The whole object is written as a single
 * Gson JSON string and rebuilt from it, so writeToParcel and CREATOR must keep using the same
 * class to match.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class BalanceUsageObject implements Parcelable {
    public long billedDate;
    public int billedReason;
    public float refundAmount;
    public float topupAmount;
    public float usedAmount;
    public String transactionId;
    /**
     * Gson builds instances through the no-arg constructor, so this 0 remains when the JSON lacks
     * the key.
     */
    public int topupMethodId = 0;
    public String chargingIdentifier;


    public BalanceUsageObject() {
    }

    /**
     * A raw Creator reads one string and lets Gson map JSON keys back onto fields by name.
     */
    public static final Creator<BalanceUsageObject> CREATOR = new Creator() {
        public BalanceUsageObject createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BalanceUsageObject.class);
        }

        public BalanceUsageObject[] newArray(int size) {
            return new BalanceUsageObject[size];
        }
    };

    @Override
    public String toString() {
        return "{" +
                "\"billedDate\":" + billedDate +
                ", \"billedReason\":\"" + billedReason + '\"' +
                ", \"refundAmount\":" + refundAmount +
                ", \"topupAmount\":\"" + topupAmount + '\"' +
                ", \"usedAmount\":" + usedAmount +
                ", \"transactionId\":" + transactionId +
                ", \"topupMethodId\":" + topupMethodId +
                ", \"chargingIdentifier\":" + chargingIdentifier +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson by default leaves out null fields, so a null transactionId or chargingIdentifier is
        // simply absent from the string and stays null when read back.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * A named list type for these records. Because it is not generic itself, its element type is
     * kept in the class declaration, and the type can be passed where a plain Class is expected.
     */
    public static class BalanceUsageList extends ArrayList<BalanceUsageObject> {
    }
}
