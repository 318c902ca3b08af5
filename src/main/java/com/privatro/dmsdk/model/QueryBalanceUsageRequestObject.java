/*
 * Balance-usage request with no fields of its own. Unlike the signed requests, it computes no
 * signature itself.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class QueryBalanceUsageRequestObject extends AbsUserInfoRequestObject {
    public QueryBalanceUsageRequestObject(UserProfile profile) {
        super(profile);
    }

    @Override
    public String toString() {
        return "\"QueryBalanceUsage\":{" + super.toString() +"},";
    }
}
