package com.crashlytics.android.answers;

enum Type {
    START,
    RESUME,
    PAUSE,
    STOP,
    CRASH,
    /**
     * INSTALL is the type ag.b() gives its install event.
     */
    INSTALL,
    CUSTOM,
    PREDEFINED;
}
