/*
 * Reply to the password change, carrying only the inherited result code, under the ChangePassword
 * label.
 */
package com.privatro.dmsdk.model;

public class ChangePasswordResponseObject extends AbsResponseObject {

    public ChangePasswordResponseObject() {
        super();
    }

    @Override
    public String toString() {
        return "\"ChangePassword\":" +
                '{' +
                super.toString() +
                '}' + ',';
    }
}
