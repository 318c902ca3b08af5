/*
 * Response for the EmailVerification command with no fields of its own; toString wraps the base
 * text under the command name.
 */
package com.privatro.dmsdk.model;

/**
 * Command: EmailVerification
 */
public class EmailVerificationResponseObject extends AbsResponseObject {
    @Override
    public String toString() {
        return "\"EmailVerification\":{" + super.toString() + "},";
    }
}
