/*
 * Parcelable holder for display fields plus a user token and refresh token copied from the current
 * AuthController session when it is constructed. writeToParcel turns the whole object, private
 * fields included, into one Gson JSON string. AppConfigCreator reverses this by parsing that
 * string back, so both sides depend on this single-string format.
 */
package com.privatro.datamall.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.privatro.dmsdk.callback.AuthController;
import com.google.gson.Gson;

public class AppConfig implements Parcelable {
    public int size;
    public float rating;
    public int count;
    public String label;
    public String name;
    public String description;
    public String url;

    public int version = 0;
    private String token;
    private String secret;


    public AppConfig() {
        this.token = AuthController.getInstance().getSession().getUserToken();
        this.secret = AuthController.getInstance().getSession().getRefreshToken();
    }


    public static final Parcelable.Creator<AppConfig> CREATOR = new AppConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(this);
        dest.writeString(jsonValue);
    }
}
