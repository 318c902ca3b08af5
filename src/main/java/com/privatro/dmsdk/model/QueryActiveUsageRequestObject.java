/*
 * Builds the active-usage request from the profile's mcc and a caller-given visited mcc. No
 * signature is computed here, and the session profile id is not consulted.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class QueryActiveUsageRequestObject extends AbsUserInfoRequestObject {
    public int mcc;
    public int visitedMcc;

    public QueryActiveUsageRequestObject(UserProfile profile, int visitedMcc) {
        super(profile);
        mcc = profile.getMcc();
        this.visitedMcc = visitedMcc;
    }

    @Override
    public String toString() {
        return "\"QueryActiveUsage\":{" + super.toString() +
                ", \"mcc=\":" + mcc +
                ", \"visitedMcc\":" + visitedMcc +
                "},";
    }
}
