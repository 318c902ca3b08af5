/*
 * Request for GetNotificationMsg that adds a promotion ad ID to the user-ID base fields.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * command: GetNotificationMsg
 */
public class GetNotificationMsgRequestObject extends AbsUserIDRequestObject {
    public int promotionadID;//Promotion ad ID

    public GetNotificationMsgRequestObject(UserProfile userProfile, int promotionadID) {
        super(userProfile);
        this.promotionadID = promotionadID;

    }

    @Override
    public String toString() {
        // The int ID is written inside quotes, so it appears as a string value.
        return "\"GetNotificationMsg\":{" + super.toString() + ", \"promotionadID\":\"" + promotionadID + "\"},";
    }
}
