// Stand-in for Fabric's CurrentTimeProvider (io.fabric.sdk.android.services.common).
package io.fabric.sdk.android.services.common;

/**
 * Gives the current time.
 */
public class CurrentTimeProvider {
    /** getCurrentTimeMillis() */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
