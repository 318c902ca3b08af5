/*
 * Response for ForgetPasswordBySms with no fields of its own; toString wraps the base text.
 */
package com.privatro.dmsdk.model;

/**
 * Command: ForgetPasswordBySms
 */
public class ForgetPasswordBySmsResponseObject extends AbsResponseObject {
    @Override
    public String toString() {
        return "\"ForgetPasswordBySms\":{" + super.toString() + "},";
    }
}
