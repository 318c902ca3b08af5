/*
 * Response for ForgetPassword with no fields of its own; toString wraps the base text.
 */
package com.privatro.dmsdk.model;

/**
 * Command: ForgetPassword
 */
public class ForgetPasswordResponseObject extends AbsResponseObject {
    @Override
    public String toString() {
        return "\"ForgetPassword\":{" + super.toString() + "},";
    }
}
