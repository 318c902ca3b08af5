/*
 * One bound social account, given by its account number and provider. toString renders it as a
 * small JSON-like object.
 */
package com.privatro.dmsdk.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class SNSBindingAccountObject {
    @Expose
    public String bindingAccountNo;
    @Expose
    public String bindingProvider;

    @Override
    public String toString() {
        return "{" +
                "\"bindingAccountNo\":\"" + bindingAccountNo + "\"" +
                ", \"bindingProvider\":\"" + bindingProvider + "\"" +
                "}";
    }

    /**
     * Inside this class, this nested List shadows java.util.List.
     */
    public static class List extends ArrayList<SNSBindingAccountObject> {

    }
}
