/*
 * Reply to MSISDN SMS verification, carrying the result code and a user token, printed under the
 * label spelled in toString below.
 */
package com.privatro.dmsdk.model;

public class ChangeMSISDNVerifySMSResponseObject extends AbsResponseObject {
    public String userToken;

    public ChangeMSISDNVerifySMSResponseObject() {
        super();
    }

    @Override
    public String toString() {
        return "\"ChangeMSISDNVeriftSMS\":" +
                '{' +
                super.toString() +
                ", \"userToken\":\"" + userToken + '\"' +
                '}' + ',';
    }
}
