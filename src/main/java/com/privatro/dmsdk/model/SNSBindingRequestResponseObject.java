/*
 * Response to a binding request. It carries only the inherited fields, labelled
 * "SNSBindingRequest".
 */
package com.privatro.dmsdk.model;

public class SNSBindingRequestResponseObject extends AbsResponseObject {
    @Override
    public String toString() {
        return "\"SNSBindingRequest\":{" + super.toString() +
                "},";
    }
}
