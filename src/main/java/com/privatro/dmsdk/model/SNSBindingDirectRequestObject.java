package com.privatro.dmsdk.model;

public class SNSBindingDirectRequestObject extends AbsUserInfoRequestObject {
    public String bindingProvider;
    public String bindingKey;
    public String bindingExtraInfo;
    public String secretCode;

    /**
     * Built with a null profile. The binding fields and secretCode are filled in afterwards.
     */
    protected SNSBindingDirectRequestObject() {
        super(null);
    }

    @Override
    public String toString() {
        return "\"SNSBindingDirectRequest\":{" + super.toString() +
            ", \"bindingProvider\":\"" + bindingProvider + "\"" +
            ", \"bindingKey\":\"" + bindingKey + "\"" +
            ", \"bindingExtraInfo\":\"" + bindingExtraInfo + "\"" +
            ", \"secretCode\":\"" + secretCode + "\"" +
            "},";
    }
}
