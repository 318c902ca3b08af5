/*
 * Response listing the user's top-up methods. toString always writes the list, whatever retCode
 * holds.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

public class QueryPreferTopupMethodResponseObject extends AbsResponseObject {
    public UserTopUpMethodObject.MethodList userTopupMethods;

    @Override
    public String toString() {
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("\"QueryPreferTopupMethod\":{");
        sbJson.append(super.toString());
        // The JSON key is spelled "userTopUpMethods", which differs in case from the field name.
        sbJson.append(", \"userTopUpMethods\":");
        // A null list gives an empty string, leaving the key with no value.
        sbJson.append(Objects.toString(userTopupMethods, ""));
        sbJson.append("},");

        return sbJson.toString();
    }
}
