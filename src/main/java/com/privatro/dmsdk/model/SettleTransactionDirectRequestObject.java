/*
 * Request to pay a transaction directly with a payment instrument such as a charging number and
 * expiry date. The constructor fixes the transaction, currency and amount. Calling
 * setChargingNumber or setExpiryDate re-signs the request, and the signature from the last such
 * call covers both values. It is Parcelable through one Gson JSON string.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.privatro.dmsdk.user.UserProfile;
import com.google.gson.Gson;

public class SettleTransactionDirectRequestObject extends AbsUserInfoRequestObject implements Parcelable {
    public String transactionId;
    public int topupMethodId;
    public String accountName;
    public String chargingNumber;
    public String expiryDate;
    public String extraIdentifier;
    public int setAsPreferMethod;
    public String currencyCode;
    public float billedAmount;

    /**
     * Copied from the profile at construction so the setters can rebuild the signature without the
     * profile.
     */
    public String Msisdn;
    public String UserToken;

    public SettleTransactionDirectRequestObject(UserProfile userProfile, String transactionId, String currencyCode, float billedAmount) {
        super(userProfile);
        this.transactionId = transactionId;
        this.currencyCode = currencyCode;
        this.billedAmount = billedAmount;
        // Defaults to 1 unless a caller changes it.
        this.setAsPreferMethod = 1;

        Msisdn = userProfile.getHomeMsisdn();
        UserToken = userProfile.getUserToken();
    }

    public final SettleTransactionDirectRequestObject setChargingNumber(String chargingNumber) {
        this.chargingNumber = chargingNumber;
        // Signs with the current expiryDate, which is still null if setExpiryDate has not run. If
        // only this setter is called, "null" is signed in its place.
        String strSignature = Msisdn + subscriberId + UserToken + chargingNumber + expiryDate + timestamp + nonce;
        signature = computeSignature(strSignature);
        return this;
    }

    public final SettleTransactionDirectRequestObject setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        // Mirrors setChargingNumber, so calling the two setters in either order gives the same
        // final signature.
        String strSignature = Msisdn + subscriberId + UserToken + chargingNumber + expiryDate + timestamp + nonce;
        signature = computeSignature(strSignature);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // chargingNumber and extraIdentifier print as "***" when set. When null, the ternary
        // yields null, which prints as "null" inside the quotes.
        return "\"SettleTransactionDirect\":{" + super.toString() +
            ", \"transactionId\":\"" + transactionId + "\"" +
            ", \"topupMethodId\":\"" + topupMethodId + "\"" +
            ", \"accountName\":\"" + accountName + "\"" +
            ", \"chargingNumber\":\"" + (chargingNumber == null ? null : "***") + "\"" +
            ", \"expiryDate\":\"" + expiryDate + "\"" +
            ", \"extraIdentifier\":\"" + (extraIdentifier == null ? null : "***") + "\"" +
            ", \"setAsPreferMethod\":\"" + setAsPreferMethod + "\"" +
            ", \"currencyCode\":\"" + currencyCode + "\"" +
            ", \"billedAmount\":\"" + billedAmount + "\"" +
            "},";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike toString, the Gson JSON includes the real chargingNumber, extraIdentifier, Msisdn
        // and UserToken.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<SettleTransactionDirectRequestObject> CREATOR = new Creator() {

        @Override
        public Object[] newArray(int size) {
            return new SettleTransactionDirectRequestObject[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            // Rebuilds the object from JSON without running the constructor or the setters, so the
            // signature comes back exactly as it was written.
            return new Gson().fromJson(source.readString(), SettleTransactionDirectRequestObject.class);
        }
    };
}
