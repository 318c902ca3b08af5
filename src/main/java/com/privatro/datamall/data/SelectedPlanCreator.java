/*
 * Rebuilds a SelectedPlan by reading the single JSON string that writeToParcel wrote and parsing
 * it with Gson; newArray gives a typed SelectedPlan array.
 */
package com.privatro.datamall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

final class SelectedPlanCreator implements Parcelable.Creator {
    SelectedPlanCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Gson().fromJson(parcel.readString(), SelectedPlan.class);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SelectedPlan[i];
    }
}
