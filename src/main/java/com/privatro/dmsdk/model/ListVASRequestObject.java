/*
 * Builds the VAS list request. Unlike the plan, popular-country and top-up requests, mcc and mnc
 * come only from the user profile, and countryCode stays -1 unless a caller sets it.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ListVASRequestObject extends AbsUserIDRequestObject {
    public int mcc;
    public int mnc;
    public int countryCode = -1;

    public ListVASRequestObject(UserProfile profile) {
        super(profile);

        mcc = profile.getMcc();
        mnc = profile.getMnc();
    }

    @Override
    public String toString() {
        return "\"ListVAS\":{" + super.toString() +
                ", \"mcc\":\"" + mcc + "\"" +
                ", \"mnc\":\"" + mnc + "\"" +
                ", \"countryCode\":\"" + countryCode + "\"" +
                "},";
    }
}
