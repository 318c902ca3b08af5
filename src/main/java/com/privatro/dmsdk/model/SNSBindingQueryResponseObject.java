/*
 * Response listing the user's bound social accounts. toString appends the list under
 * "snsBindingAccounts".
 */
package com.privatro.dmsdk.model;

public class SNSBindingQueryResponseObject extends AbsResponseObject {
    public SNSBindingAccountObject.List snsBindingAccounts;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\"SNSBindingQuery\":{");
        sb.append(super.toString());

        sb.append(", \"snsBindingAccounts\":");
        // A null list is written as the bare word null, where sibling responses write an empty
        // string.
        sb.append(snsBindingAccounts != null? snsBindingAccounts.toString(): "null");

        sb.append("},");
        return sb.toString();
    }
}
