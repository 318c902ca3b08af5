/*
 * Request that starts a social-account binding for a provider and key. Both fields are set after
 * the protected constructor passes a null profile.
 */
package com.privatro.dmsdk.model;

public class SNSBindingRequestRequestObject extends AbsUserInfoRequestObject {
    public String bindingProvider;
    public String bindingKey;

    /**
     * Protected, so it can only be created from this package or a subclass.
     */
    protected SNSBindingRequestRequestObject() {
        super(null);
    }

    @Override
    public String toString() {
        return "\"SNSBindingRequest\":{" + super.toString() +
            ", \"bindingProvider\":\"" + bindingProvider + "\"" +
            ", \"bindingKey\":\"" + bindingKey + "\"" +
            "},";
    }
}
