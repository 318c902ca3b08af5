package com.crashlytics.android.a;

/**
 * Implementations also take on the members of FileRollOverManager.
 */
interface ah extends io.fabric.sdk.android.services.events.FileRollOverManager {
    void a();

    void a(android.support.v4.content.a.f settings, String value);

    void a(aj event);

    void b();
}
