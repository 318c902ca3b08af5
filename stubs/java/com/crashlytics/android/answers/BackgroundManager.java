// Stand-in for the Answers kit's BackgroundManager.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app goes to the background.
 */
class BackgroundManager {
    private final List<Listener> listeners = new ArrayList<Listener>();

    /** registerListener(listener) */
    void registerListener(Listener listener) {
        listeners.add(listener);
    }

    /** The app went to the background. */
    void b() {
        for (Listener listener : listeners) {
            listener.onBackground();
        }
    }

    /**
     * Told when the app goes to the background.
     */
    interface Listener {
        void onBackground();
    }
}
