package com.crashlytics.android.answers;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

final class ae extends io.fabric.sdk.android.services.events.EventsFilesManager<SessionEvent> {
    private io.fabric.sdk.android.services.settings.AnalyticsSettingsData b;

    ae(Context context, SessionEventTransform fileStore, io.fabric.sdk.android.services.common.CurrentTimeProvider idManager, io.fabric.sdk.android.services.events.EventsStorage handler) throws IOException {
        super(context, fileStore, idManager, handler, 100);
    }

    @Override
    protected final String generateUniqueRollOverFileName() {
        // The random UUID makes each file name unique; names start "sa_" and end ".tap".
        return "sa_" + UUID.randomUUID().toString() + "_" + currentTimeProvider.getCurrentTimeMillis() + ".tap";
    }

    final void a(io.fabric.sdk.android.services.settings.AnalyticsSettingsData settings) {
        this.b = settings;
    }

    /**
     * Until a(settings) is called, getMaxFilesToKeep() and getMaxByteSizePerFile() return the base
     * class values.
     */
    @Override
    protected final int getMaxFilesToKeep() {
        return this.b == null?super.getMaxFilesToKeep():this.b.d;
    }

    @Override
    protected final int getMaxByteSizePerFile() {
        return this.b == null?super.getMaxByteSizePerFile():this.b.maxByteSizePerFile;
    }
}
