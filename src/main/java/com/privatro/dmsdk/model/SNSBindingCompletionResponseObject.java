/*
 * Response to a binding completion. It adds nothing beyond the inherited fields and labels them
 * "SNSBindingCompletion".
 */
package com.privatro.dmsdk.model;

public class SNSBindingCompletionResponseObject extends AbsResponseObject {
    @Override
    public String toString() {
        return "\"SNSBindingCompletion\":{" + super.toString() +
        "},";
    }
}
