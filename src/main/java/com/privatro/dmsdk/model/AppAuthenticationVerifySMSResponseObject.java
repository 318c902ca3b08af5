/*
 * Reply to password-login SMS verification, holding the home MSISDN, user token, subscriber id and
 * currency. The constructor leaves all of them unset, and toString prints the numeric subscriberId
 * inside quotes.
 */
package com.privatro.dmsdk.model;

public class AppAuthenticationVerifySMSResponseObject extends AbsResponseObject {
    public String HomeMSISDN;
    public String userToken;
    public int subscriberId;
    public String currency;

    public AppAuthenticationVerifySMSResponseObject() {
        super();
    }

    @Override
    public String toString() {
        return "\"AppAuthenticationVerifySMS\":" +
                '{' +
                super.toString() +
                ", \"HomeMSISDN\":\"" + HomeMSISDN + '\"' +
                ", \"userToken\":\"" + userToken + '\"' +
                ", \"subscriberId\":\"" + subscriberId + '\"' +
                ", \"currency\":\"" + currency + '\"' +
                '}' + ',';
    }
}
