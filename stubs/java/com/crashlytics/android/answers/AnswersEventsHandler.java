// Stand-in for the Answers kit's AnswersEventsHandler.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the events until they are flushed; nothing is sent anywhere.
 */
class AnswersEventsHandler {
    private final List<Builder> pending = new ArrayList<Builder>();
    private boolean enabled;

    /** processEventAsync(builder) */
    void processEventAsync(Builder event) {
        // The event is handled at once on the caller's thread here, while the Answers kit hands it
        // to a background executor.
        processEventSync(event);
    }

    /** processEventSync(builder) */
    synchronized void processEventSync(Builder event) {
        if (enabled) {
            pending.add(event);
        }
    }

    /** enable() */
    synchronized void enable() {
        enabled = true;
    }

    /** flushEvents() */
    synchronized void flushEvents() {
        pending.clear();
    }
}
