/*
 * Response for ExistingUserAuthenticationNonce carrying an authNonce value, which toString writes
 * after the base text.
 */
package com.privatro.dmsdk.model;

/**
 * Command: ExistingUserAuthenticationNonce
 */
public class ExistingUserAuthenticationNonceResponseObject extends AbsResponseObject {
    public String authNonce;

    @Override
    public String toString() {
        return "\"ExistingUserAuthenticationNonce\":{" + super.toString() + ", \"authNonce\":\"" + authNonce + "\"},";
    }
}
