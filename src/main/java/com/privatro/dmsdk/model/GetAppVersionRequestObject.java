/*
 * Request for GetAppVersion; the constructor assigns none of the mnc, mcc and mobileOS fields, so
 * whoever creates it must set them.
 */
package com.privatro.dmsdk.model;

/**
 * command: GetAppVersion
 */
public class GetAppVersionRequestObject extends AbsUserIDRequestObject {
    public String mnc;//Home Mobile Network Code
    public String mcc;//Home Mobile Country Code
    public String mobileOS;

    @Override
    public String toString() {
        return "\"GetAppVersion\":{" + super.toString() + ", \"mnc\":\"" + mnc + "\", \"mcc\":\"" + mcc + "\", \"mobileOS\":\"" + mobileOS + "\", \"osVersion\":\"" + osVersion + "\", \"appVersion\":\"" + appVersion + "},";
    }

    /**
     * Passes a null profile up; because it is protected, only the package or a subclass can call
     * it.
     */
    protected GetAppVersionRequestObject() {
        super(null);
    }
}
