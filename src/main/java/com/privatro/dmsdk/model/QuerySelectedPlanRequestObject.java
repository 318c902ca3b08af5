/*
 * Request for the user's selected plans. It holds only the profile fields inherited from its
 * parent and labels them "QuerySelectedPlan" in toString.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class QuerySelectedPlanRequestObject extends AbsUserInfoRequestObject {
    public QuerySelectedPlanRequestObject(UserProfile userProfile) {
        super(userProfile);
    }

    @Override
    public String toString() {
        return "\"QuerySelectedPlan\":{" + super.toString() + "},";
    }
}
