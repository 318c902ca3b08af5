// Stand-in for Fabric's RetryState, named as the project's com/crashlytics files name it.
package android.support.v4.app;

/**
 * A retry count and the backoff that turns it into a delay.
 */
public class cx {
    private final int retryCount;
    private final io.fabric.sdk.android.services.concurrency.internal.Backoff backoff;

    public cx(int retryCount, io.fabric.sdk.android.services.concurrency.internal.Backoff backoff) {
        this.retryCount = retryCount;
        this.backoff = backoff;
    }

    /** getRetryDelay(): the delay before this retry, in ms. */
    public long a() {
        return backoff.getDelayMillis(retryCount);
    }

    /** nextRetryState() */
    public cx b() {
        return new cx(retryCount + 1, backoff);
    }

    /** initialRetryState() */
    public cx c() {
        return new cx(0, backoff);
    }
}
