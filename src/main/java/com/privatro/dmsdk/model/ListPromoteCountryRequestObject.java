/*
 * Request carrying only mcc and mnc, which stay 0 until set. Its only constructor is protected and
 * passes a null profile to the superclass.
 */
package com.privatro.dmsdk.model;

public class ListPromoteCountryRequestObject extends AbsUserIDRequestObject {

    public int mcc;
    public int mnc;

    @Override
    public String toString() {
        return "ListPromoteCountryRequestObject{" + super.toString() +
                ", mcc='" + mcc + '\'' +
                ", mnc='" + mnc + '\'' +
                '}';
    }


    protected ListPromoteCountryRequestObject() {
        super(null);
    }
}
