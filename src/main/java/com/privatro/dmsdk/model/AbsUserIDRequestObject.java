/*
 * Adds caller identity to a request: the profile's MSISDN and subscriber id, and the device's
 * default locale as the language. All three are copied once, at construction.
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

import java.util.Locale;

public class AbsUserIDRequestObject extends AbsRequestObject {
    public String homeMsisdn;
    public int subscriberId;
    public String languageId;


    public AbsUserIDRequestObject(UserProfile userAccount) {
        this.homeMsisdn = userAccount.getHomeMsisdn();
        // Locale.toString gives a form such as en_US, taken from the default at construction time,
        // not at send time.
        this.languageId = Locale.getDefault().toString();
        this.subscriberId = userAccount.getSubscriberId();
    }

    @Override
    public String toString() {
        return super.toString() + "\"homeMsisdn\":\"34" +
                ", \"subscriberId\":" + subscriberId + ", \"languageId\":\"" + languageId + "\"";
    }
}
