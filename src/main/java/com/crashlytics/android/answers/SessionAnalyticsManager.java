/*
 * Links Answers session tracking to the app lifecycle. enable() turns on the events handler, hooks
 * up lifecycle callbacks and background notices, and sends a one-time install event. After that,
 * each lifecycle callback becomes an asynchronous event, and moving to the background flushes
 * pending events.
 */
package com.crashlytics.android.answers;

import android.app.Activity;

import java.util.Collections;

final class SessionAnalyticsManager implements BackgroundManager.Listener {
    final AnswersEventsHandler eventsHandler;
    final io.fabric.sdk.android.ActivityLifecycleManager lifecycleManager;
    final BackgroundManager backgroundManager;
    private AnswersPreferenceManager preferenceManager;
    /**
     * The install time given by the caller; only enable() reads it, for the install event.
     */
    private final long installedAt;

    SessionAnalyticsManager(AnswersEventsHandler eventsHandler, io.fabric.sdk.android.ActivityLifecycleManager lifecycleManager, BackgroundManager backgroundManager, AnswersPreferenceManager preferenceManager, long installedAt) {
        this.eventsHandler = eventsHandler;
        this.lifecycleManager = lifecycleManager;
        this.backgroundManager = backgroundManager;
        this.preferenceManager = preferenceManager;
        this.installedAt = installedAt;
    }

    @Override
    public final void onBackground() {
        io.fabric.sdk.android.Fabric.getLogger();
        // Only flushes; going to the background records no event of its own.
        this.eventsHandler.flushEvents();
    }

    public final void onLifecycle(Activity activity, Type type) {
        io.fabric.sdk.android.Fabric.getLogger();
        StringBuilder logSb = new StringBuilder("Logged lifecycle event: ");
        logSb.append(type.name());
        // This is the asynchronous path, unlike the install event in enable(), which goes through
        // processEventSync.
        this.eventsHandler.processEventAsync(SessionEvent.lifecycleEventBuilder(type, activity));
    }

    /**
     * Order: eventsHandler.enable(), registration with the lifecycleManager and the
     * backgroundManager, then the install event.
     */
    public final void enable() {
        this.eventsHandler.enable();
        // The callbacks object gets both this manager and the backgroundManager, so the manager
        // must be enabled before lifecycle events can reach it.
        this.lifecycleManager.registerCallbacks(new AnswersLifecycleCallbacks(this, this.backgroundManager));
        this.backgroundManager.registerListener(this);
        // Sent only when preferenceManager.hasAnalyticsLaunched() is false, and
        // preferenceManager.setAnalyticsLaunched() follows the send.
        if(!this.preferenceManager.hasAnalyticsLaunched()) {
            long installedAt = this.installedAt;
            io.fabric.sdk.android.Fabric.getLogger();
            AnswersEventsHandler controller = this.eventsHandler;
            Builder event = new Builder(Type.INSTALL);
            // The installedAt value goes out as a decimal string, so 1500 becomes "1500".
            event.details = Collections.singletonMap("installedAt", String.valueOf(installedAt));
            // The synchronous call returns before setAnalyticsLaunched runs, so the flag is
            // written only after the event has been handed over.
            controller.processEventSync(event);
            this.preferenceManager.setAnalyticsLaunched();
        }

    }
}
