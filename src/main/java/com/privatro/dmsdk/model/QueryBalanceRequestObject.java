/*
 * Balance request with no fields of its own; its protected constructor passes a null profile.
 */
package com.privatro.dmsdk.model;

public class QueryBalanceRequestObject extends AbsUserInfoRequestObject {
    protected QueryBalanceRequestObject() {
        super(null);
    }

    @Override
    public String toString() {
        return "\"QueryBalance\":{" + super.toString() +"},";
    }
}
