/*
 * The kinds of analytics event: lifecycle stages, crash, install, custom and predefined.
 */
package com.crashlytics.android.answers;

enum Type {
    START,
    RESUME,
    PAUSE,
    STOP,
    CRASH,
    /**
     * INSTALL is the type SessionAnalyticsManager.enable() gives its install event.
     */
    INSTALL,
    CUSTOM,
    PREDEFINED;
}
