/*
 * Request that binds a social account directly, built from the user's profile. It sends the
 * binding provider, key, extra info and secret code, and toString labels them
 * "SNSBindingDirectRequest".
 */
package com.privatro.dmsdk.model;

import com.privatro.dmsdk.user.UserProfile;

public class SNSBindingDirectRequestObject extends AbsUserInfoRequestObject {
    public String bindingProvider;
    public String bindingKey;
    public String bindingExtraInfo;
    public String secretCode;

    /**
     * Built from the signed-in user's profile. The binding fields and secretCode are filled in
     * afterwards.
     */
    public SNSBindingDirectRequestObject(UserProfile userProfile) {
        super(userProfile);
    }

    @Override
    public String toString() {
        // The secretCode value is written as is into this string, so anything that logs it will
        // show the code. Fields still unset print as "null" in quotes.
        return "\"SNSBindingDirectRequest\":{" + super.toString() +
            ", \"bindingProvider\":\"" + bindingProvider + "\"" +
            ", \"bindingKey\":\"" + bindingKey + "\"" +
            ", \"bindingExtraInfo\":\"" + bindingExtraInfo + "\"" +
            ", \"secretCode\":\"" + secretCode + "\"" +
            "},";
    }
}
