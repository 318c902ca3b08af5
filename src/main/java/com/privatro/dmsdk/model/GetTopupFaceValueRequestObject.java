/*
 * Request for GetTopupFaceValue that adds nothing to the user-ID base; toString wraps the base
 * text under the command name.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: GetTopupFaceValue
 */
public class GetTopupFaceValueRequestObject extends AbsUserIDRequestObject {
    public GetTopupFaceValueRequestObject(UserProfile userProfile) {
        super(userProfile);
    }

    @Override
    public String toString() {
        return "\"GetTopupFaceValue\":{" + super.toString() + "},";
    }
}
