// Stand-in for Fabric's FileRollOverManager (io.fabric.sdk.android.services.events).
package io.fabric.sdk.android.services.events;

/**
 * Rolls event files over.
 */
public interface FileRollOverManager {
}
