// Stand-in for the Answers kit's EventFilter, named as the project's files name it.
package com.crashlytics.android.answers;

/**
 * Decides which events are dropped.
 */
interface u {
    /** skipEvent(event) */
    boolean a(SessionEvent event);
}
