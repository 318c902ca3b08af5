/*
 * Reply to the login request, with only the inherited result code, printed under the
 * AppAuthentication label.
 */
package com.privatro.dmsdk.model;

public class AppAuthenticationResponseObject extends AbsResponseObject {

    public AppAuthenticationResponseObject() {
        super();
    }

    @Override
    public String toString() {
        return "\"AppAuthentication\":" +
                '{' +
                super.toString() +
                '}' + ',';
    }
}
