// Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics), a crash-report service.
package com.crashlytics.android;

import android.util.Log;

/**
 * The crash-report kit. Nothing is sent anywhere: the log lines go to the device log.
 */
public class Crashlytics {
    /** log(priority, tag, msg): writes a line of the crash log. */
    public static void log(int priority, String tag, String msg) {
        // Only the device log gets the line here; the Crashlytics kit also keeps it to send with
        // the next crash report.
        Log.println(priority, tag, msg);
    }
}
