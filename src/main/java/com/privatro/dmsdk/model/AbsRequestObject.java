/*
 * Base for outgoing request models: each instance records the platform name, the device model with
 * its SDK level, and the app version when it is constructed. It also provides the signing helper
 * that subclass constructors call once their fields are set.
 */
package com.privatro.dmsdk.model;

import android.os.Build;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.HashUtil;
import com.privatro.dmsdk.util.StringEncoder;

public class AbsRequestObject {
    public String os = "android";
    public String osVersion = android.os.Build.MODEL + " : " + Build.VERSION.SDK_INT;
    public String appVersion = AppLogic.getInstance().getAppVersion();


    // Hashes the given request fields, prefixed with the encoded session value
    public static String computeSignature(String s) {
        // The result depends on the session's value as well as on s, so the same fields give a
        // different signature under a different session.
        return HashUtil.sha1Hex(StringEncoder.encode(SessionManager.getInstance().getSelectedPlanId()) + s);
    }

    @Override
    public String toString() {
        return "";
    }
}
