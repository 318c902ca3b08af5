/*
 * Request for the user's preferred top-up method. It carries only the profile-derived fields from
 * its parent, and toString wraps them in a "QueryPreferTopupMethod" block with a trailing comma.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class QueryPreferTopupMethodRequestObject extends AbsUserInfoRequestObject {
    public QueryPreferTopupMethodRequestObject(UserProfile userProfile) {
        super(userProfile);
    }

    @Override
    public String toString() {
        return "\"QueryPreferTopupMethod\":{" + super.toString() + "},";
    }
}
