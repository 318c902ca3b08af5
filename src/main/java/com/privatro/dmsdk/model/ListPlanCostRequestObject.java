/*
 * Builds the ListPlanCost request: it stores the caller's last timestamp and the profile's
 * currency, takes mcc and mnc from the session's profile ID or else from the profile, and then
 * signs all of them with the inherited timestamp and nonce.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

/**
 * Command: ListPlanCost
 */
public class ListPlanCostRequestObject extends AbsUserInfoRequestObject {
    public long lastTimestamp;//Last timestamp
    public int mcc;//The new mcc for this query
    public int mnc;//The new mnc for this query
    public String bindingProvider;//Binding provider, empty here
    public String currencyCode;//the currency code of this user

    public ListPlanCostRequestObject(UserProfile userProfile, long lastTimestamp) {
        super(userProfile);
        this.lastTimestamp = lastTimestamp;
        this.currencyCode = userProfile.getCurrency();
        this.bindingProvider = "";

        // A non-empty profile ID is split into an mcc from its first three characters and an mnc
        // from the rest, both parsed as integers, e.g. 45403 gives 454 and 3. A non-numeric part
        // throws NumberFormatException.
        if (SessionManager.getInstance().getProfileId().isEmpty()) {
            mcc = userProfile.getMcc();
            mnc = userProfile.getMnc();
        } else {
            mcc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(0, 3)) ;
            mnc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(3)) ;
        }
        // mcc and mnc are signed as parsed ints, so an mnc part 03 is signed as 3; bindingProvider
        // is always empty here and adds nothing to the string.
        signature = computeSignature(homeMsisdn + userProfile.getSubscriberId() + String.valueOf(this.lastTimestamp) + String.valueOf(mcc) + String.valueOf(mnc) + bindingProvider + currencyCode + String.valueOf(timestamp) + String.valueOf(nonce));
    }

    @Override
    public String toString() {
        return "\"ListPlanCost\":{" + super.toString() + ", \"lastTimestamp\":" + lastTimestamp + "\", \"mcc\":" + mcc + ", \"mnc\":" + mnc + ", \"bindingProvider\":\"" + bindingProvider + "\", \"currencyCode\":\"" + currencyCode + "\"},";
    }
}
