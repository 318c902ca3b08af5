/*
 * Empty response; toString prints only the inherited content under its own key.
 */
package com.privatro.dmsdk.model;

public class ProceedPasswordResetResponseObject extends AbsResponseObject {

    @Override
    public String toString() {
        return "\"ProceedPasswordReset\":{" + super.toString() +
                "},";
    }
}
