/*
 * Holds the request to settle a transaction through a web flow, signs it on construction, and can
 * cross Android components as a Parcelable. The constructor stores the billing fields, then builds
 * the signature from msisdn, subscriber id, user token, topupMethodId, timestamp and nonce.
 * Parceling writes the whole object as a single Gson JSON string. CREATOR parses that string back
 * into a new instance. writeToParcel and createFromParcel must stay symmetric: one string out, one
 * string in.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.privatro.dmsdk.user.UserProfile;
import com.google.gson.Gson;

public class SettleTransactionWebRequestObject extends AbsUserInfoRequestObject implements Parcelable {

    /**
     * ##transactionId##
     */
    public String transactionId;

    /**
     * ##topupMethodId##
     */
    public int topupMethodId;

    /**
     * ##currencyCode##
     */
    public String currencyCode;

    /**
     * ##billedAmount##
     */
    public float billedAmount;

    /**
     * completeMessage is set by no constructor, is not in the signature and is left out of
     * toString. It still travels through the Gson JSON when the object is parceled.
     */
    public int completeMessage;

    public SettleTransactionWebRequestObject(
            UserProfile userProfile,
            String transactionId,
            int topupMethodId,
            String currencyCode,
            float billedAmount) {
        super(userProfile);
        this.transactionId = transactionId;
        this.topupMethodId = topupMethodId;
        this.currencyCode = currencyCode;
        this.billedAmount = billedAmount;
        // Here topupMethodId, not predefineChargingId, is signed. For example, topupMethodId 3
        // adds "3" after the user token. userProfile must be non-null.
        signature = computeSignature((userProfile.getHomeMsisdn()
                + userProfile.getSubscriberId()
                + userProfile.getUserToken()
                + String.valueOf(topupMethodId)
                + String.valueOf(timestamp)
                + String.valueOf(nonce)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out completeMessage, so logs do not show it even though it is parceled.
        return "\"SettleTransactionWeb\":{" + super.toString() + ", " +
                "\"transactionId\":\"" + transactionId + "\", " +
                "\"topupMethodId\":\"" + topupMethodId + "\", " +
                "\"currencyCode\":\"" + currencyCode + "\", " +
                "\"billedAmount\":\"" + billedAmount + "\"},";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Putting everything in one JSON string means new public fields are carried with no change
        // here. The flags argument is ignored.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SettleTransactionWebRequestObject> CREATOR = new Creator() {
        @Override
        public SettleTransactionWebRequestObject createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel. Gson sets the fields directly, so
            // the constructor and signing are skipped.
            return new Gson().fromJson(in.readString(), SettleTransactionWebRequestObject.class);
        }

        @Override
        public SettleTransactionWebRequestObject[] newArray(int size) {
            return new SettleTransactionWebRequestObject[size];
        }
    };
}
