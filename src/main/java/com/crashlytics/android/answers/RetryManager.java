/*
 * Gates retries by time: canRetry compares the nanosecond gap since the last recorded retry with
 * the current RetryState delay, and recordRetry stores that time and moves to the next state.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.services.concurrency.internal.RetryState;

final class RetryManager {
    private RetryState retryState;
    /**
     * Starts at 0 and goes back to 0 on reset, so a first canRetry compares currentNs itself with
     * the delay.
     */
    private long lastRetry;

    public RetryManager(RetryState retryState) {
        this.retryState = retryState;
    }

    public final void reset() {
        this.lastRetry = 0L;
        this.retryState = this.retryState.initialRetryState();
    }

    /**
     * Example: retryState.getRetryDelay() returning 5 needs currentNs at least 5,000,000 past the
     * stored time.
     */
    public final boolean canRetry(long currentNs) {
        long delayNs = (long)this.retryState.getRetryDelay() * 1000000L;
        return currentNs - this.lastRetry >= delayNs;
    }

    public final void recordRetry(long currentNs) {
        this.lastRetry = currentNs;
        this.retryState = this.retryState.nextRetryState();
    }
}
