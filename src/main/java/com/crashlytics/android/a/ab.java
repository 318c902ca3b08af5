package com.crashlytics.android.a;

import android.support.v4.app.cx;

final class ab {
    private cx b;
    private long a;

    public ab(cx backoff) {
        this.b = backoff;
    }

    public final void a() {
        this.a = 0L;
        this.b = this.b.c();
    }

    /**
     * Example: b.a() returning 5 needs currentNs at least 5,000,000 past the stored time.
     */
    public final boolean a(long currentNs) {
        long delayNs = (long)this.b.a() * 1000000L;
        return currentNs - this.a >= delayNs;
    }

    public final void b(long currentNs) {
        this.a = currentNs;
        this.b = this.b.b();
    }
}
