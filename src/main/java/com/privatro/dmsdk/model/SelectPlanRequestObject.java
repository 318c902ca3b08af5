/*
 * Request to buy or select a plan for the user, with a start time and promotion. The constructor
 * signs the request from the profile and the plan parameters.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SelectPlanRequestObject extends AbsUserInfoRequestObject {
    public int planId;
    public int operatorId;
    public String startTime;
    public long promotionId;

    public SelectPlanRequestObject(UserProfile userProfile, int planId, int operatorId, String startTime, long promotionId) {
        super(userProfile);

        this.planId = planId;
        this.operatorId = operatorId;
        this.startTime = startTime;
        this.promotionId = promotionId;

        // Joins the values in a fixed order: msisdn, subscriber id, user token, planId, startTime,
        // promotionId, timestamp, nonce. operatorId is left out. timestamp and nonce are read
        // after super(), so the parent must already have set them.
        String strSignature = userProfile.getHomeMsisdn() + userProfile.getSubscriberId() + userProfile.getUserToken() + planId + startTime + promotionId + timestamp + nonce;
        signature = computeSignature(strSignature);
    }

    @Override
    public String toString() {
        // The numbers are written as quoted strings, so planId 12 becomes "12".
        return "\"SelectPlan\":{" + super.toString() +
            ", \"operatorId\":\"" + operatorId + "\"" +
            ", \"planId\":\"" + planId + "\"" +
            ", \"startTime\":\"" + startTime + "\"" +
            ", \"promotionId\":\"" + promotionId + "\"" +
            "},";
    }
}
