// Stand-in for Fabric's RetryState (io.fabric.sdk.android.services.concurrency.internal).
package io.fabric.sdk.android.services.concurrency.internal;

/**
 * A retry count and the backoff that turns it into a delay.
 */
public class RetryState {
    private final int retryCount;
    private final Backoff backoff;

    public RetryState(int retryCount, Backoff backoff) {
        this.retryCount = retryCount;
        this.backoff = backoff;
    }

    /** getRetryDelay(): the delay before this retry, in ms. */
    public long getRetryDelay() {
        return backoff.getDelayMillis(retryCount);
    }

    /** nextRetryState() */
    public RetryState nextRetryState() {
        return new RetryState(retryCount + 1, backoff);
    }

    /** initialRetryState() */
    public RetryState initialRetryState() {
        return new RetryState(0, backoff);
    }
}
