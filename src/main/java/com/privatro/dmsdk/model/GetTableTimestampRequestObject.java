/*
 * Request for GetTableTimestamp that adds nothing to the user-ID base; toString wraps the base
 * text under the command name.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: GetTableTimestamp
 */
public class GetTableTimestampRequestObject extends AbsUserIDRequestObject {
    public GetTableTimestampRequestObject(UserProfile userProfile) {
        super(userProfile);
    }

    @Override
    public String toString() {
        return "\"GetTableTimestamp\":{" + super.toString() + "},";
    }
}
