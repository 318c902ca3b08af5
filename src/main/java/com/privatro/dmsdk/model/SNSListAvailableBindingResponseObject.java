/*
 * Response listing the binding providers the user may link. A null list prints as an empty value
 * after its key.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

public class SNSListAvailableBindingResponseObject extends AbsResponseObject {
    public SNSAvailableBindings.SNSList snsAvailableBindings;

    @Override
    public String toString() {
        return "\"SNSListAvailableBinding\":{" + super.toString() +
        ", \"snsAvailableBindings\":" + Objects.toString(snsAvailableBindings, "") +
        "},";
    }
}
