/*
 * Analytics payload that can be passed in a Parcel, and does not extend the request base. Unlike
 * the Gson-based models, it writes its fields to the Parcel one by one, and the Parcel constructor
 * must read them back in the same order: three strings, then the list.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DataAnalyticRequestObject implements Parcelable {
    public String homeMsisdn;
    public String mobileOs;
    public String appOs;
    public List<Object> inputdata;


    public DataAnalyticRequestObject() {
    }

    /**
     * The read order must match writeToParcel exactly, or later values shift into the wrong
     * fields.
     */
    public DataAnalyticRequestObject(Parcel in) {
        homeMsisdn = in.readString();
        mobileOs = in.readString();
        appOs = in.readString();
        inputdata = new ArrayList<>();
        // Elements are unmarshalled with this class's loader, so only types that Parcel.writeList
        // can write come back intact.
        in.readList(inputdata, getClass().getClassLoader());
    }

    public static final Creator<DataAnalyticRequestObject> CREATOR = new Creator<DataAnalyticRequestObject>() {
        public DataAnalyticRequestObject createFromParcel(Parcel in) {
            return new DataAnalyticRequestObject(in);
        }

        public DataAnalyticRequestObject[] newArray(int size) {
            return new DataAnalyticRequestObject[size];
        }
    };

    @Override
    public String toString() {
        // inputdata.toString() is called directly, so the list must be set first; the no-arg
        // constructor leaves it null.
        return "\"DataAnalytic\":" +
                '{' +
                "\"homeMsisdn\":\"" + homeMsisdn + '\"' +
                ", \"mobileOs\":\"" + mobileOs + '\"' +
                ", \"appOs\":\"" + appOs + '\"' +
                ", \"inputdata\":\"" + inputdata.toString() + '\"' +
                '}' + ',';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(homeMsisdn);
        dest.writeString(mobileOs);
        dest.writeString(appOs);
        dest.writeList(inputdata);
    }
}
