/*
 * Rebuilds a PlanUsage by parsing, with Gson, the single JSON string PlanUsage.writeToParcel
 * wrote; newArray supplies a typed PlanUsage array.
 */
package com.privatro.datamall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

final class PlanUsageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Gson().fromJson(source.readString(), PlanUsage.class);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlanUsage[size];
    }
}
