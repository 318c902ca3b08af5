/*
 * Request that completes a social-account binding, carrying provider, key, extra info and secret
 * code. toString labels it "SNSBindingCompletion".
 */
package com.privatro.dmsdk.model;

public class SNSBindingCompletionRequestObject extends AbsUserInfoRequestObject {
    public String bindingProvider;
    public String bindingKey;
    public String bindingExtraInfo;
    public String secretCode;

    /**
     * Passes a null profile to the parent and is protected. The four public fields are set after
     * construction.
     */
    protected SNSBindingCompletionRequestObject() {
        super(null);
    }

    @Override
    public String toString() {
        // Each string field is quoted, so a field left unset appears as "null".
        return "\"SNSBindingCompletion\":{" + super.toString() +
            ", \"bindingProvider\":\"" + bindingProvider + "\"" +
            ", \"bindingKey\":\"" + bindingKey + "\"" +
            ", \"bindingExtraInfo\":\"" + bindingExtraInfo + "\"" +
            ", \"secretCode\":\"" + secretCode + "\"" +
            "},";
    }
}
