/*
 * Builds the top-up method request, with mcc and mnc drawn from the session profile id when it is
 * non-empty and from the user profile otherwise.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

public class ListTopupMethodRequestObject extends AbsUserIDRequestObject {

    public int mcc;
    public int mnc;

    public ListTopupMethodRequestObject(UserProfile profile) {
        super(profile);

        // The split is fixed at three characters, so "46001" gives mcc 460 and mnc 1. Ids under
        // three characters, or with non-digits, throw.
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
        return "\"ListTopupMethod\":{" + super.toString() +
                ", \"mcc\":" + mcc +
                ", \"mnc\":\"" + mnc + "\"" +
                "}";
    }
}
