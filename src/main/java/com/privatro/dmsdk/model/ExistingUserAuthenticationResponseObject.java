package com.privatro.dmsdk.model;

/**
 * Command: ExistingUserAuthentication
 */
public class ExistingUserAuthenticationResponseObject extends AbsResponseObject {
    public String currency;//Code of the Currency (i.e. USD HKD)
    public String userToken;//User Token
    public String homeMsisdn;//Home Mobile Number
    public int subscriberId;//The subscriber id
    public String mcc;//Home Mobile Country Code
    public String mnc;//Home Mobile Network Code
    public float balance;//The balance
    /**
     * Carries no displayName or accountType, unlike the OAuth response.
     */
    public int emailVerificationStatus;

    @Override
    public String toString() {
        // Unlike the OAuth response, balance and emailVerificationStatus print unquoted here,
        // while subscriberId stays quoted.
        return "\"ExistingUserAuthentication\":{" + super.toString() + ", \"currency\":\"" + currency + "\", \"homeMsisdn\":\"" + homeMsisdn + "\", \"subscriberId\":\"" + subscriberId + "\", \"userToken\":\"" + userToken + "\", \"mcc\":\"" + mcc + "\", \"mnc\":\"" + mnc + "\", \"balance\":" + balance + ", \"emailVerificationStatus\":" + emailVerificationStatus + "},";
    }
}
