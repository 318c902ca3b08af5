package com.crashlytics.android.a;

/**
 * Implementations also take on the members of c.a.a.a.a.d.g.
 */
interface ah extends c.a.a.a.a.d.g {
    void a();

    void a(android.support.v4.content.a.f settings, String value);

    void a(aj event);

    void b();
}
