/*
 * Builds the GetAppParameters request: mcc and mnc come from the session's profile ID when one is
 * set and from the user profile otherwise, and the OS name is fixed.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: GetAppParameters
 */
public class GetAppParametersRequestObject extends AbsUserIDRequestObject {
    public String mnc;//Home Mobile Network Code
    public String mcc;//Home Mobile Country Code
    public String mobileOS;

    public GetAppParametersRequestObject(UserProfile userProfile) {
        super(userProfile);
        // An empty profile ID selects the user profile's codes, converted to strings.
        if (SessionManager.getInstance().getProfileId().isEmpty()) {
            mnc = String.valueOf(userProfile.getMnc());
            mcc = String.valueOf(userProfile.getMcc());
        } else {
            // The first three characters give the mcc and the rest the mnc, e.g. 45403 gives mcc
            // 454 and mnc 03. An ID shorter than three characters throws
            // StringIndexOutOfBoundsException.
            mcc = SessionManager.getInstance().getProfileId().substring(0, 3);
            mnc = SessionManager.getInstance().getProfileId().substring(3);
        }
        mobileOS = "android";
    }

    @Override
    public String toString() {
        return "\"GetAppParameters\":{" + super.toString() + ", \"mnc\":\"" + mnc + "\", \"mcc\":\""
                + mcc + "\", \"mobileOS\":\"" + mobileOS + "\", \"osVersion\":\""
                + osVersion + "\", \"appVersion\":\"" + appVersion + "\"},";
    }
}
