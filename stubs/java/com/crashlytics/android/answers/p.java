// Stand-in for Fabric's BackgroundManager, named as the project's files name it.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app goes to the background.
 */
class p {
    private final List<r> listeners = new ArrayList<r>();

    /** registerListener(listener) */
    void a(r listener) {
        listeners.add(listener);
    }

    /** The app went to the background. */
    void b() {
        for (r listener : listeners) {
            listener.a();
        }
    }
}
