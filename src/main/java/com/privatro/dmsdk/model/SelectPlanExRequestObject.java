/*
 * Plan selection that adds a peSim value to SelectPlanRequestObject. The parent constructor
 * computes the signature before peSim can be set, so peSim is not part of it.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SelectPlanExRequestObject extends SelectPlanRequestObject {
    public String peSim;

    protected SelectPlanExRequestObject(UserProfile userProfile, int planId, int operatorId, String startTime, long promotionId) {
        super(userProfile, planId, operatorId, startTime, promotionId);
    }

    @Override
    public String toString() {
        // super.toString returns the whole "SelectPlan" block, so that block is nested inside this
        // one.
        return "\"SelectPlanEx\":{" + super.toString() +
            ", \"peSim\":\"" + peSim + "\"" +
            "},";
    }
}
