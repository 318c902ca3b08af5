/*
 * Holds all top-up methods from the response. toString prints their own text, or nothing after the
 * key when the value is null.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

public class ListTopupMethodResponseObject extends AbsResponseObject {

    public TopupMethodObject.AllTopupMethods topupMethods;

    @Override
    public String toString() {
        return "\"ListTopupMethod\":{" + super.toString() +
                ", \"topupMethods\":" + Objects.toString(topupMethods, "") +
                "},";
    }
}
