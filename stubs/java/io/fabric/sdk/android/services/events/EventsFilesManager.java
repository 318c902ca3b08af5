// Stand-in for Fabric's EventsFilesManager (io.fabric.sdk.android.services.events).
package io.fabric.sdk.android.services.events;

import android.content.Context;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;

/**
 * Keeps events of type T in roll-over files.
 */
public abstract class EventsFilesManager<T> {
    private static final int MAX_BYTE_SIZE_PER_FILE = 8000;

    /** The time provider; subclasses read the time from it when they name a file. */
    protected final CurrentTimeProvider currentTimeProvider;
    protected final Context context;
    protected final EventTransform<T> transform;
    protected final EventsStorage storage;
    private final int defaultMaxFilesToKeep;

    public EventsFilesManager(Context context, EventTransform<T> transform, CurrentTimeProvider timeProvider, EventsStorage storage, int defaultMaxFilesToKeep) {
        this.context = context;
        this.transform = transform;
        this.currentTimeProvider = timeProvider;
        this.storage = storage;
        this.defaultMaxFilesToKeep = defaultMaxFilesToKeep;
    }

    /** generateUniqueRollOverFileName() */
    protected abstract String generateUniqueRollOverFileName();

    /** getMaxFilesToKeep() */
    protected int getMaxFilesToKeep() {
        return defaultMaxFilesToKeep;
    }

    /** getMaxByteSizePerFile() */
    protected int getMaxByteSizePerFile() {
        return MAX_BYTE_SIZE_PER_FILE;
    }
}
