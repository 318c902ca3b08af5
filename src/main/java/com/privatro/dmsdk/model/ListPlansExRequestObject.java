package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * ListPlans extension: ListPlansEx
 */
public class ListPlansExRequestObject extends ListPlansRequestObject {
    public String peSim;//PE SIM flag

    @Override
    public String toString() {
        return "\"ListPlansEx\":{" + super.toString() + " \"peSim\":\"" + peSim + "\"},";
    }

    /**
     * Passes the profile and the time stamp to the ListPlans constructor.
     */
    protected ListPlansExRequestObject(UserProfile profile, long lastTimestamp) {
        super(profile, lastTimestamp);
    }
}
