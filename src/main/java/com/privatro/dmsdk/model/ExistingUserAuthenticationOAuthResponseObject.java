package com.privatro.dmsdk.model;

/**
 * Command: ExistingUserAuthentication_OAuth
 */
public class ExistingUserAuthenticationOAuthResponseObject extends AbsResponseObject {
    public String currency;//Code of the Currency (i.e. USD HKD)
    public String userToken;//User Token
    public String homeMsisdn;//Home Mobile Number
    /**
     * Numeric, yet toString prints it inside quotes, as it does balance and
     * emailVerificationStatus.
     */
    public int subscriberId;//The subscriber id
    public String mcc;//Home Mobile Country Code
    public String mnc;//Home Mobile Network Code
    public float balance;//The balance
    /**
     * displayName and accountType appear only in this OAuth response, not in the plain
     * authentication response.
     */
    public String displayName;
    public String accountType;
    public int emailVerificationStatus;

    @Override
    public String toString() {
        return "\"ExistingUserAuthentication_OAuth\":{" + super.toString() + ", \"currency\":\"" + currency + "\", \"userToken\":\"" + userToken + "\", \"homeMsisdn\":\"" + homeMsisdn + "\", \"subscriberId\":\"" + subscriberId + "\", \"mcc\":\"" + mcc + "\", \"mnc\":\"" + mnc + "\", \"balance\":\"" + balance + "\", \"emailVerificationStatus\":\"" + emailVerificationStatus + "\", \"displayName\":\"" + displayName + "\", \"accountType\":\"" + accountType + "\"},";
    }
}
