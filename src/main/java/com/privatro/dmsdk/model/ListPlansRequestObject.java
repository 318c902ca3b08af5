/*
 * Builds the signed plan-list request, taking mcc and mnc from the session profile id when one is
 * set and from the user profile otherwise. Every field is assigned before the signing key is
 * built. Changing a public field after construction does not re-sign the request.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserProfile;

public class ListPlansRequestObject extends AbsUserInfoRequestObject {
    public long lastTimestamp;
    public int mcc;
    public int mnc;
    public String bindingProvider;
    public int countryCode;
    public int operatorId;
    public String currencyCode;

    public ListPlansRequestObject(UserProfile profile, long lastTimestamp) {
        super(profile);

        this.lastTimestamp = lastTimestamp;
        currencyCode = profile.getCurrency();
        // Set before the key is built, because a null here would put the text "null" into the key.
        bindingProvider = "";
        countryCode = -1;
        operatorId = -1;

        // A non-empty session profile id overrides the profile's codes. For example, "23401" gives
        // mcc 234 and mnc 1, so the MNC's leading zero is lost. An id shorter than three
        // characters, or one holding non-digits, throws.
        if (SessionManager.getInstance().getProfileId().isEmpty()) {
            mcc = profile.getMcc();
            mnc = profile.getMnc();
        } else {
            // first three digits are the MCC, the rest the MNC
            mcc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(0, 3));
            mnc = Integer.valueOf(SessionManager.getInstance().getProfileId().substring(3));
        }

        // The parts are joined in this fixed order. With countryCode and operatorId at -1, the
        // middle of the key reads "-1-1".
        String key = homeMsisdn + profile.getSubscriberId() + String.valueOf(countryCode) + String.valueOf(operatorId) +
                languageId + String.valueOf(lastTimestamp) + String.valueOf(mcc) + String.valueOf(mnc) + bindingProvider +
                String.valueOf(timestamp) + String.valueOf(nonce);
        signature = computeSignature(key);
    }

    @Override
    public String toString() {
        return "\"ListPlans\":{" + super.toString() +
                ", \"lastTimestamp\":\"" + lastTimestamp + "\"" +
                ", \"mcc\":\"" + mcc + "\"" +
                ", \"mnc\":\"" + mnc + "\"" +
                ", \"bindingProvider\":\"" + bindingProvider + "\"" +
                ", \"countryCode\":\"" + countryCode + "\"" +
                ", \"operatorId\":\"" + operatorId + "\"" +
                ", \"currencyCode\":\"" + currencyCode + "\"" +
                "},";
    }

}
