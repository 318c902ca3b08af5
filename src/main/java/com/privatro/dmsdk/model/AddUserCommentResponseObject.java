/*
 * Reply to the add-comment request, with only the inherited result code, printed under the same
 * label as the request.
 */
package com.privatro.dmsdk.model;

public class AddUserCommentResponseObject extends AbsResponseObject {

    public AddUserCommentResponseObject() {
        super();
    }

    @Override
    public String toString() {
        return "\"AddUserComment\":" +
                '{' +
                super.toString() +
                '}' + ',';
    }
}
