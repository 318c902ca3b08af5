/*
 * Describes a top-up method the user has already bound: the charging identifier, the default flag,
 * predefineChargingId and topupMethodId, with a list subtype for parsing.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;

public class UserTopUpMethodObject {
    /**
     * Named MethodList to hold parsed arrays of these entries as one concrete type.
     */
    public static class MethodList extends ArrayList<UserTopUpMethodObject> {
    }

    public String chargingIdentifier;
    public int isDefault;
    public int predefineChargingId;
    public int topupMethodId;

    @Override
    public String toString() {
        return "{\"chargingIdentifier\":\"" + chargingIdentifier + "\", " +
                "\"isDefault\":" + isDefault + ", " +
                "\"predefineChargingId\":" + predefineChargingId + ", " +
                "\"topupMethodId\":" + topupMethodId + "}";
    }

    /**
     * A static nested holder for a single retCode. It uses none of the outer fields and needs no
     * outer instance.
     */
    public static class SNSListAvailableBindingObject {
        public int retCode;
    }
}
