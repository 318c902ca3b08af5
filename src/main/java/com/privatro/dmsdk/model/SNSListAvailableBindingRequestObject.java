/*
 * Request for the binding providers available on the user's network. It copies the mobile country
 * and network codes from the profile.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SNSListAvailableBindingRequestObject extends AbsUserInfoRequestObject {
    public int mcc;
    public int mnc;

    public SNSListAvailableBindingRequestObject(UserProfile userProfile) {
        super(userProfile);
        // The profile must be non-null here, since the codes are read from it right after the
        // parent constructor runs.
        this.mcc = userProfile.getMcc();
        this.mnc = userProfile.getMnc();
    }

    @Override
    public String toString() {
        // mcc and mnc are written unquoted as numbers.
        return "\"SNSListAvailableBinding\":{" + super.toString() +
            ", \"mcc\":" + mcc + ", \"mnc\":" + mnc + "},";
    }
}
