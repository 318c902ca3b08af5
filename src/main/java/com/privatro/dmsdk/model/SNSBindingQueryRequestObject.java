/*
 * Request listing the user's bound social accounts. It is built with a null profile and has no
 * fields of its own.
 */
package com.privatro.dmsdk.model;

public class SNSBindingQueryRequestObject extends AbsUserInfoRequestObject {
    protected SNSBindingQueryRequestObject() {
        super(null);
    }

    @Override
    public String toString() {
        return "\"SNSBindingQuery\":{" + super.toString() +
        "},";
    }
}
