/*
 * Request for ListCOS that adds a cos field to the user-ID base.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ListCOS
 */
public class ListCOSRequestObject extends AbsUserIDRequestObject {
    public Integer cos;//The specified COS

    public ListCOSRequestObject(UserProfile userProfile) {
        super(userProfile);
        // The constructor always sets cos to 0; a caller wanting another COS must assign it
        // afterwards.
        cos = 0;
    }

    @Override
    public String toString() {
        return "\"ListCOS\":{" + super.toString() + ", \"cos\":" + cos + "\"},";
    }
}
