/*
 * Contract for a strategy that takes analytics settings together with a string value and processes
 * event builders.
 */
package com.crashlytics.android.answers;

/**
 * Implementations also take on the members of FileRollOverManager.
 */
interface SessionAnalyticsManagerStrategy extends io.fabric.sdk.android.services.events.FileRollOverManager {
    void a();

    void setAnalyticsSettingsData(io.fabric.sdk.android.services.settings.AnalyticsSettingsData settings, String value);

    void processEvent(Builder event);

    void b();
}
