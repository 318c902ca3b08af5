/*
 * Reply to the MSISDN change request, carrying only the inherited result code, under the
 * ChangeMSISDN label.
 */
package com.privatro.dmsdk.model;

public class ChangeMSISDNResponseObject extends AbsResponseObject {
    public ChangeMSISDNResponseObject() {
        super();
    }

    @Override
    public String toString() {
        return "\"ChangeMSISDN\":" +
                '{' +
                super.toString() +
                '}' + ',';
    }
}
