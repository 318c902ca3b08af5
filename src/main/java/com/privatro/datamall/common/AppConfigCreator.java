/*
 * Rebuilds an AppConfig by parsing, with Gson, the single JSON string that writeToParcel stored.
 * newArray returns an empty AppConfig array of the requested size.
 */
package com.privatro.datamall.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

final class AppConfigCreator implements Parcelable.Creator {

    @Override public final Object createFromParcel(Parcel source) {
        return new Gson().fromJson(source.readString(), AppConfig.class);
    }

    @Override public final Object[] newArray(int size) {
        return new AppConfig[size];
    }
}
