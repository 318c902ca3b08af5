/*
 * Extends the web settlement request with a peSim string and keeps it Parcelable. The whole object
 * goes into a Parcel as one Gson JSON string and comes back the same way. The parent constructor
 * signs the request, and peSim stays null until it is assigned. Because peSim is set after
 * signing, it never affects the signature.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.privatro.dmsdk.user.UserProfile;
import com.google.gson.Gson;

public class SettleTransactionWebExRequestObject extends SettleTransactionWebRequestObject implements Parcelable {
    /**
     * ##peSim##
     */
    public String peSim;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "\"SettleTransactionWebEx\":{" + super.toString() + ", " +
                "\"peSim\":\"" + peSim + "\"},";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object becomes one Gson JSON string, including peSim and the inherited public
        // fields. The flags argument is not used.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * This CREATOR, rather than the parent's, is found for this class, so values read back come
     * back as this subclass with peSim kept.
     */
    public static final Creator<SettleTransactionWebExRequestObject> CREATOR = new Creator() {
        @Override
        public SettleTransactionWebExRequestObject createFromParcel(Parcel in) {
            // Gson fills the fields from the JSON without running the constructor, so the stored
            // signature is kept as it was and is not computed again.
            return new Gson().fromJson(in.readString(), SettleTransactionWebExRequestObject.class);
        }

        @Override
        public SettleTransactionWebExRequestObject[] newArray(int size) {
            return new SettleTransactionWebExRequestObject[size];
        }
    };

    /**
     * Protected, so only this package and subclasses can create it. The signature comes from the
     * parent's use of topupMethodId.
     */
    protected SettleTransactionWebExRequestObject(UserProfile userProfile, String transactionId, int topupMethodId,
            String currencyCode, float billedAmount) {
        super(userProfile, transactionId, topupMethodId, currencyCode, billedAmount);
    }
}
