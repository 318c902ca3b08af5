// Stand-in for Fabric's EventsFilesManager, named as the project's files name it.
package c.a.a.a.a.d;

import android.content.Context;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;

/**
 * Keeps events of type T in roll-over files.
 */
public abstract class b_2<T> {
    private static final int MAX_BYTE_SIZE_PER_FILE = 8000;

    /** The time provider; subclasses read the time from it when they name a file. */
    protected final CurrentTimeProvider a;
    protected final Context context;
    protected final EventTransform<T> transform;
    protected final e storage;
    private final int defaultMaxFilesToKeep;

    public b_2(Context context, EventTransform<T> transform, CurrentTimeProvider timeProvider, e storage, int defaultMaxFilesToKeep) {
        this.context = context;
        this.transform = transform;
        this.a = timeProvider;
        this.storage = storage;
        this.defaultMaxFilesToKeep = defaultMaxFilesToKeep;
    }

    /** generateUniqueRollOverFileName() */
    protected abstract String a();

    /** getMaxFilesToKeep() */
    protected int b() {
        return defaultMaxFilesToKeep;
    }

    /** getMaxByteSizePerFile() */
    protected int c() {
        return MAX_BYTE_SIZE_PER_FILE;
    }
}
