/*
 * Describes one plan and passes it between Android components as a Parcelable whose parcel holds a
 * single Gson JSON string. writeToParcel serializes the whole object with Gson, and
 * CREATOR.createFromParcel reads that one string back, so the two must stay paired, one string
 * each way. Gson skips static fields, so the status and type constants never travel. The
 * underscore-prefixed fields do travel but are left out of toString. The nested List supplies the
 * named plan-list type that the response objects hold.
 */
package com.privatro.dmsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PlanObject implements Parcelable {

    public static int CERT_STATUS_NEW = 0;
    public static int CERT_STATUS_APPROVED = 1;
    public static int CERT_STATUS_REJECTED = 2;
    public static int CERT_STATUS_TEST = 3;

    /**
     * Makes a new Gson on each call and reads exactly one string, the one writeToParcel wrote.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PlanObject> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            Gson gson = new Gson();
            return gson.fromJson(source.readString(), PlanObject.class);
        }

        @Override
        public Object[] newArray(int size) {
            return new PlanObject[size];
        }
    };

    /**
     * A non-generic subclass: its ArrayList<PlanObject> superclass is recorded in the class, so
     * reflection can recover the element type from the class alone.
     */
    public static class List extends ArrayList<PlanObject> {
    }

    public String bindingProvider;
    public String chargePerMB;
    public int cos;
    public int countryCode;
    public int favorPriority;
    public String image;
    public int noOfDay;
    public int operatorId;
    public String operatorName;
    public String planEndDate;
    public int planId;
    public String planStartDate;
    public int planType;
    public static int TYPE_VOLUME = 2;
    public static int TYPE_DAY = 4;
    public static int TYPE_EXTENDDAY = 100;
    public static int TYPE_EXTENDMB = 101;
    public static int TYPE_SPEEDUP = 102;

    public int promotionId;
    public String shortDescription;
    public float providerCost;
    public String providerPlan;
    public int totalUnit;
    public long updateTimestamp;
    public int quality;
    public int signalingType;
    public long afterThrottleKBps;
    public long normalKBps;
    public int planThrottleType;
    public int throttleLimitInMB;
    public int noOfHours;
    public String planDetail;
    public String originalEndDate;

    public int planCertstatus;
    public int _paymentType;
    public float _unitPrice;
    public String _countryName;
    public String _countryISO;
    public String _currencyCode;
    public float _cost;
    public boolean _isFree;

    /**
     * Renders the non-underscore fields as a JSON-style object. Most text fields are quoted and
     * numbers are bare.
     */
    @Override
    public String toString() {
        return "{" +
                "\"bindingProvider\":\"" + bindingProvider + "\"" +
                ", \"chargePerMB\":\"" + chargePerMB + "\"" +
                ", \"cos\":" + cos +
                ", \"countryCode\":" + countryCode +
                ", \"favorPriority\":" + favorPriority +
                ", \"image\":\"" + image + "\"" +
                ", \"noOfDay\":" + noOfDay +
                ", \"operatorId\":" + operatorId +
                ", \"operatorName\":\"" + operatorName + "\"" +
                ", \"planEndDate\":\"" + planEndDate + "\"" +
                ", \"planId\":" + planId +
                ", \"planStartDate\":\"" + planStartDate + "\"" +
                ", \"planType\":" + planType +
                ", \"promotionId\":" + promotionId +
                ", \"shortDescription\":\"" + shortDescription + "\"" +
                ", \"providerCost\":" + providerCost +
                ", \"providerPlan\":\"" + providerPlan + "\"" +
                ", \"totalUnit\":" + totalUnit +
                ", \"updateTimestamp\":" + updateTimestamp +
                ", \"quality\":" + quality +
                ", \"signalingType\":" + signalingType +
                ", \"afterThrottleKBps\":" + afterThrottleKBps +
                ", \"normalKBps\":" + normalKBps +
                ", \"planThrottleType\":" + planThrottleType +
                ", \"throttleLimitInMB\":" + throttleLimitInMB +
                ", \"noOfHours\":" + noOfHours +
                ", \"planDetail\":" + planDetail +
                ", \"originalEndDate\":" + originalEndDate +
                ", \"planCertstatus\":" + planCertstatus +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        dest.writeString(gson.toJson(this));
    }
}
