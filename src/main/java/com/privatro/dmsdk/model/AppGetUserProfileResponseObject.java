/*
 * Reply to the profile fetch, holding the balance, currency, email verification status, subscriber
 * id, home MSISDN and email address. toString leaves the numbers unquoted and quotes the strings,
 * so a null string prints as "null".
 */
package com.privatro.dmsdk.model;

public class AppGetUserProfileResponseObject extends AbsResponseObject {
    /**
     * A float, so fractional amounts are stored with float precision.
     */
    public float balance;
    public String currency;
    public int emailVerificationStatus;
    public int subscriberId;
    public String homeMsisdn;
    public String emailAddress;

    public AppGetUserProfileResponseObject() {
        super();
    }

    public String toString() {
        return "\"AppGetUserProfile\":" +
                '{' +
                super.toString() +
                ", \"balance\":" + balance +
                ", \"currency\":\"" + currency + '\"' +
                ", \"emailVerificationStatus\":" + emailVerificationStatus +
                ", \"subscriberId\":" + subscriberId +
                ", \"homeMsisdn\":\"" + homeMsisdn + '\"' +
                ", \"emailAddress\":\"" + emailAddress + '\"' +
                '}' + ',';
    }
}
