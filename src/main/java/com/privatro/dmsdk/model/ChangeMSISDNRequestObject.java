/*
 * MSISDN change request. It signs again using the subscriberId field copied by the base class,
 * with the new MSISDN and genTime placed before the user token instead of after it.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class ChangeMSISDNRequestObject extends AbsUserInfoRequestObject {
    public String newMsisdn;
    public String genTime;

    public ChangeMSISDNRequestObject(UserProfile userAccount, String newMsisdn, String genTime) {
        super(userAccount);
        this.newMsisdn = newMsisdn;
        this.genTime = genTime;
        // Order: home MSISDN, subscriber id, new MSISDN, genTime, token, timestamp, nonce.
        // Reordering changes the signature.
        this.signature = computeSignature(homeMsisdn + subscriberId + newMsisdn + this.genTime + userAccount.getUserToken() + timestamp + nonce);
    }

    @Override
    public String toString() {
        return "\"ChangeMSISDN\":" +
                "{" +
                super.toString() +
                ",\"newMsisdn\":\"" + newMsisdn + "\",\"genTime\":\"" + genTime +
                "\"}"
                ;
    }
}
