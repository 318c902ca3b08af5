/*
 * Adds only a creator and constructors to the request type; it declares no fields of its own.
 */
package com.privatro.dmsdk.callback2;

import android.os.Parcel;
import android.os.Parcelable;

import com.privatro.dmsdk.model.DataAnalyticRequestObject;

/**
 * Analytics input handed to SessionManager.postDataAnalytic, also carried in intents as a
 * Parcelable. It has the fields and parcel layout of the request it becomes.
 */
public class AnalyticData extends DataAnalyticRequestObject {
    public static final Parcelable.Creator<AnalyticData> CREATOR = new PlanCreator();

    public AnalyticData() {
    }

    /**
     * Reading is left to the request's parcel constructor, so both types read the same layout.
     */
    public AnalyticData(Parcel in) {
        super(in);
    }
}
