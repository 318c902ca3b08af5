// Stand-in for the Answers kit's EventFilter.
package com.crashlytics.android.answers;

/**
 * Decides which events are dropped.
 */
interface EventFilter {
    /** skipEvent(event): true drops the event. */
    boolean skipEvent(SessionEvent event);
}
