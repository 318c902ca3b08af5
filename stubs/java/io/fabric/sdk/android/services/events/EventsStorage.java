// Stand-in for Fabric's EventsStorage (io.fabric.sdk.android.services.events).
package io.fabric.sdk.android.services.events;

/**
 * Where event files are kept.
 */
public interface EventsStorage {
}
