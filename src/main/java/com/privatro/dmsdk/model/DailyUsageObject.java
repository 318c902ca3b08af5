/*
 * One day's usage that can be passed in a Parcel. It is written as a Gson JSON string and read
 * back with the same class.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class DailyUsageObject implements Parcelable {
    public long unitUsed;
    public String usageDate;


    public DailyUsageObject() {
    }

    public static final Creator<DailyUsageObject> CREATOR = new Creator() {
        public DailyUsageObject createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), DailyUsageObject.class);
        }

        public DailyUsageObject[] newArray(int size) {
            return new DailyUsageObject[size];
        }
    };

    @Override
    public String toString() {
        // usageDate is printed unquoted, while the numeric unitUsed is placed inside quotes.
        return "{" +
                "\"usageDate\":" + usageDate +
                ", \"unitUsed\":\"" + unitUsed + '\"' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson leaves out a null usageDate, so it is read back as null.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * A named non-generic list of daily usage records.
     */
    public static class DailyUsageList extends ArrayList<DailyUsageObject> {
    }
}
