/*
 * Crashlytics wrapper. init creates the single instance and starts Fabric with Crashlytics once,
 * and the static log methods forward tag and message to Crashlytics.log while enabled. Each log
 * method passes priority 1 and discards any Exception, so a logging failure does not reach the
 * caller.
 */
package com.privatro.datamall.common;

import android.content.Context;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;

public final class AppLog {

    private static AppLog instance;

    private static boolean enabled = true;


    /**
     * Returns null until init has run.
     */
    public static AppLog getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (null == instance) {
            instance = new AppLog();
            if (enabled) {
                Fabric.with(context, new Crashlytics());
            }
        }
    }

    public static void logInfo(String tag, String message) {
        try {
            if (enabled)
                Crashlytics.log(1, tag, message);
        } catch (Exception e) {

        }
    }

    public static void logWarning(String tag, String message) {
        try {
            if (enabled)
                Crashlytics.log(1, tag, message);
        } catch (Exception e) {

        }
    }

    public static void logDebug(String tag, String message) {
        try {
            if (enabled)
                Crashlytics.log(1, tag, message);
        } catch (Exception e) {

        }
    }

}
