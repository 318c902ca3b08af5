/*
 * Request for GetIPClass carrying home and visited network codes exactly as the caller gives them.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: GetIPClass
 */
public class GetIPClassRequestObject extends AbsUserIDRequestObject {
    public String mcc;//Home Network mcc
    public String mnc;//Home Network mnc
    public String visitedMnc;//Visited Network mnc
    public String visitedMcc;//Visited Network mcc

    /**
     * Arguments come as home mcc, home mnc, visited mcc, visited mnc, which differs from the field
     * order, so callers must pass visitedMcc before visitedMnc.
     */
    public GetIPClassRequestObject(UserProfile userProfile, String mcc, String mnc, String visitedMcc, String visitedMnc) {
        super(userProfile);
        this.mcc = mcc;
        this.mnc = mnc;
        this.visitedMnc = visitedMnc;
        this.visitedMcc = visitedMcc;
    }

    @Override
    public String toString() {
        return "\"GetIPClass\":{" + super.toString() + ", \"mnc\":\"" + mnc + "\", \"mcc\":\"" + mcc + "\", \"visitedMnc\":\"" + visitedMnc + "\", \"visitedMcc\":\"" + visitedMcc + "\"},";
    }
}
