/*
 * Response with no fields of its own; toString wraps only the inherited content.
 */
package com.privatro.dmsdk.model;

public class ProceedEmailVerificationResponseObject extends AbsResponseObject {

    @Override
    public String toString() {
        return "\"ProceedEmailVerification\":{" + super.toString() +
                "},";
    }
}
