/*
 * Parcelable.Creator that rebuilds AnalyticData from a Parcel through its Parcel constructor, and
 * allocates AnalyticData arrays of the requested size.
 */
package com.privatro.dmsdk.callback2;

import android.os.Parcel;
import android.os.Parcelable;

final class PlanCreator implements Parcelable.Creator {
    @Override
    public final AnalyticData createFromParcel(Parcel source) {
        return new AnalyticData(source);
    }

    @Override
    public final AnalyticData[] newArray(int size) {
        return new AnalyticData[size];
    }
}
