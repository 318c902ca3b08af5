/*
 * Confirms an MSISDN change with an SMS code. It signs again over home MSISDN, subscriber id,
 * imsi, new MSISDN, code, token, timestamp and nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ChangeMSISDNVerifySMSRequestObject extends AbsUserInfoRequestObject {
    public String imsi;
    public String newMsisdn;
    public String smsCode;

    public ChangeMSISDNVerifySMSRequestObject(UserProfile userAccount, String newMsisdn, String smsCode) {
        super(userAccount);
        // Set before signing, so the empty imsi adds nothing to the signed string.
        this.imsi = "";
        this.newMsisdn = newMsisdn;
        this.smsCode = smsCode;
        // this.smsCode is already assigned, so the code passed in is the one signed.
        this.signature = computeSignature(homeMsisdn + subscriberId + imsi + newMsisdn + this.smsCode + userAccount.getUserToken() + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ChangeMSISDNVerifySMS\":" +
                "{" +
                super.toString() +
                ",\"imsi\":\"" + imsi + "\"" +
                ",\"newMsisdn\":\"" + newMsisdn + "\"" +
                ",\"smsCode\":\"" + smsCode + "\"" +
                "}";
    }
}
