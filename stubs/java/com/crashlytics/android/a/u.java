// Stand-in for the Answers kit's EventFilter, named as the project's files name it.
package com.crashlytics.android.a;

/**
 * Decides which events are dropped.
 */
interface u {
    /** skipEvent(event) */
    boolean a(ai event);
}
