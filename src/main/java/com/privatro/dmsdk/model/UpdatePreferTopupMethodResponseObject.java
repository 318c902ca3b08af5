/*
 * Carries the response to a preferred top-up method update; it adds no fields to the common
 * response.
 */
package com.privatro.dmsdk.model;

public class UpdatePreferTopupMethodResponseObject extends AbsResponseObject {

    @Override
    public String toString() {
        return "\"UpdatePreferTopupMethod\":{" + super.toString() + "},";
    }
}
