/*
 * Request for ListPlanDetail that stores the ID of the plan whose description is queried.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ListPlanDetail
 */
public class ListPlanDetailRequestObject extends AbsUserInfoRequestObject {
    public int planId;//The Plan Id want to query detail

    public ListPlanDetailRequestObject(UserProfile userProfile, int planId) {
        super(userProfile);
        this.planId = planId;
    }

    @Override
    public String toString() {
        return "\"ListPlanDetail\":{" + super.toString() + "},";
    }
}
