// Stand-in for Fabric's Backoff (io.fabric.sdk.android.services.concurrency.internal).
package io.fabric.sdk.android.services.concurrency.internal;

/**
 * The delay before a retry.
 */
public interface Backoff {
    /** getDelayMillis(retries) */
    long getDelayMillis(int retries);
}
