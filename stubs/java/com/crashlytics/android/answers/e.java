// Stand-in for the Answers kit's AnswersEventsHandler, named as the project's files name it.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the events until they are flushed; nothing is sent anywhere.
 */
class e {
    private final List<Builder> pending = new ArrayList<Builder>();
    private boolean enabled;

    /** processEventAsync(builder) */
    void a(Builder event) {
        b(event);
    }

    /** processEventSync(builder) */
    synchronized void b(Builder event) {
        if (enabled) {
            pending.add(event);
        }
    }

    /** enable() */
    synchronized void c() {
        enabled = true;
    }

    /** flushEvents() */
    synchronized void d() {
        pending.clear();
    }
}
