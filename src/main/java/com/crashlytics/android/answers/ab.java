package com.crashlytics.android.answers;

import io.fabric.sdk.android.services.concurrency.internal.RetryState;

final class ab {
    private RetryState b;
    private long a;

    public ab(RetryState backoff) {
        this.b = backoff;
    }

    public final void a() {
        this.a = 0L;
        this.b = this.b.initialRetryState();
    }

    /**
     * Example: b.getRetryDelay() returning 5 needs currentNs at least 5,000,000 past the stored time.
     */
    public final boolean a(long currentNs) {
        long delayNs = (long)this.b.getRetryDelay() * 1000000L;
        return currentNs - this.a >= delayNs;
    }

    public final void b(long currentNs) {
        this.a = currentNs;
        this.b = this.b.nextRetryState();
    }
}
