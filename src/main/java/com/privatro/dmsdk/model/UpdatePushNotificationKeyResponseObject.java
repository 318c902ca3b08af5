/*
 * Carries the response to a push notification key update; it adds no fields to the common
 * response.
 */
package com.privatro.dmsdk.model;

public class UpdatePushNotificationKeyResponseObject extends AbsResponseObject {

    @Override
    public String toString() {
        return "\"UpdatePushNotificationKeyResponseObject\":{" + super.toString() + "},";
    }
}
