package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ListCountry
 */
public class ListCountryRequestObject extends AbsUserIDRequestObject {

    public int mcc;//From the session's profile id when set, else from the user profile
    public int mnc;//From the session's profile id when set, else from the user profile

    public ListCountryRequestObject(UserProfile userProfile) {
        super(userProfile);
        if (SessionManager.getInstance().getProfileId().isEmpty()) {
            mcc = userProfile.getMcc();
            mnc = userProfile.getMnc();
        } else {
            // Integer.valueOf drops leading zeros, e.g. mnc "00" becomes 0; a non-numeric id
            // throws NumberFormatException, and one under three characters throws
            // StringIndexOutOfBoundsException.
            mcc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(0, 3)) ;
            mnc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(3)) ;
        }
    }

    @Override
    public String toString() {
        return "\"ListCountry\":{" + super.toString() + ", \"mcc\":" + mcc + ", \"mnc\":" + mnc + "},";
    }
}
