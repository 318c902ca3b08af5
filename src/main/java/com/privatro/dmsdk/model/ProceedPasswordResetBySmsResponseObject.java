/*
 * Response with no fields of its own; toString prints only the inherited content.
 */
package com.privatro.dmsdk.model;

public class ProceedPasswordResetBySmsResponseObject extends AbsResponseObject {

    @Override
    public String toString() {
        return "\"ProceedPasswordResetBySms\":{" + super.toString() +
                "},";
    }
}
