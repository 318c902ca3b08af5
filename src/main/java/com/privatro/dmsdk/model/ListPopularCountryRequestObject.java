/*
 * Builds the popular-country request, taking mcc and mnc from the session profile id when one is
 * set and from the user profile otherwise. toString prints both as quoted values.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

public class ListPopularCountryRequestObject extends AbsUserIDRequestObject {
    public int mcc = 0;
    public int mnc = 0;
    public ListPopularCountryRequestObject(UserProfile profile) {
        super(profile);

        // The id splits at three characters, so "310260" gives mcc 310 and mnc 260. An id under
        // three characters, or one with non-digits, throws.
        if (SessionManager.getInstance().getProfileId().isEmpty()) {
            mcc = profile.getMcc();
            mnc = profile.getMnc();
        } else {
            // first three digits are the MCC, the rest the MNC
            mcc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(0, 3));
            mnc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(3));
        }

    }

    @Override
    public String toString() {
        return "\"ListPopularCountry\":{" + super.toString() +
                ", \"mcc\":\"" + mcc + "\"" +
                ", \"mnc\":\"" + mnc + "\"" +
                "},";
    }

}
