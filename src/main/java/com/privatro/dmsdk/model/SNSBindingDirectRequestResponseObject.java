/*
 * Response to a direct binding request. It carries only the inherited fields, labelled
 * "SNSBindingDirectRequest".
 */
package com.privatro.dmsdk.model;

public class SNSBindingDirectRequestResponseObject extends AbsResponseObject {
    @Override
    public String toString() {
        return "\"SNSBindingDirectRequest\":{" + super.toString() +
        "},";
    }
}
