/*
 * Response to an unbinding request. It carries only the inherited fields, labelled
 * "SNSUnbindingRequest".
 */
package com.privatro.dmsdk.model;

public class SNSUnbindingRequestResponseObject extends AbsResponseObject {
    @Override
    public String toString() {
        return "\"SNSUnbindingRequest\":{" + super.toString() +
        "},";
    }
}
