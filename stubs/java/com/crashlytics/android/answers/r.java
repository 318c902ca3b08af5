// Stand-in for Fabric's BackgroundManager.Listener, named as the project's files name it.
package com.crashlytics.android.answers;

/**
 * Told when the app goes to the background.
 */
interface r {
    /** onBackground() */
    void a();
}
