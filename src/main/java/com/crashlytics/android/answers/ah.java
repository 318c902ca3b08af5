package com.crashlytics.android.answers;

/**
 * Implementations also take on the members of FileRollOverManager.
 */
interface ah extends io.fabric.sdk.android.services.events.FileRollOverManager {
    void a();

    void a(io.fabric.sdk.android.services.settings.AnalyticsSettingsData settings, String value);

    void a(Builder event);

    void b();
}
