// Stand-in for Fabric's EventTransform (the events-file writer's event format).
package io.fabric.sdk.android.services.events;

/**
 * Turns an event of type T into what an events file holds.
 */
public interface EventTransform<T> {
}
