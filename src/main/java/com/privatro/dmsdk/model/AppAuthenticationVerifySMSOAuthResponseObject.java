/*
 * Reply to OAuth SMS verification, carrying the home MSISDN, user token, subscriber id, currency,
 * display name and account type. The constructor leaves every field at its default.
 */
package com.privatro.dmsdk.model;

public class AppAuthenticationVerifySMSOAuthResponseObject extends AbsResponseObject {
    public String HomeMSISDN;
    public String userToken;
    public int subscriberId;
    public String currency;
    public String displayName;
    public String accountType;

    public AppAuthenticationVerifySMSOAuthResponseObject() {
        super();
    }

    @Override
    public String toString() {
        // Every value is printed inside quotes, including the numeric subscriberId, and a null
        // string prints as null.
        return "\"AppAuthenticationVerifySMS_OAuth\":" +
                '{' +
                super.toString() +
                ", \"HomeMSISDN\":\"" + HomeMSISDN + '\"' +
                ", \"userToken\":\"" + userToken + '\"' +
                ", \"subscriberId\":\"" + subscriberId + '\"' +
                ", \"currency\":\"" + currency + '\"' +
                ", \"displayName\":\"" + displayName + '\"' +
                ", \"accountType\":\"" + accountType + '\"' +
                '}' + ',';
    }
}
