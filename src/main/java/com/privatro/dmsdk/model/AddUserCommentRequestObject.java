/*
 * Request carrying free-text user comment. It keeps the inherited signature, so the comment text
 * is not part of the signed string.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class AddUserCommentRequestObject extends AbsUserInfoRequestObject {
    public String comment;

    public AddUserCommentRequestObject(UserProfile userAccount, String comment) {
        super(userAccount);
        this.comment = comment;
    }

    @Override
    public String toString() {
        // The inherited fields are wrapped in an object named after the call, and the text ends
        // with a comma.
        return "\"AddUserComment\":" +
                '{' +
                super.toString() +
                ", \"comment\":\"" + comment + '\"' +
                '}' + ',';
    }
}
