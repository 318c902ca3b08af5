/*
 * Event file manager for session events: it names each rolled-over file itself and takes its
 * file-count and per-file size limits from analytics settings once they are set, and from the base
 * class until then.
 */
package com.crashlytics.android.answers;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

final class SessionAnalyticsFilesManager extends io.fabric.sdk.android.services.events.EventsFilesManager<SessionEvent> {
    /**
     * Null until setAnalyticsSettingsData runs; passing null again makes both limits fall back to
     * the base class values.
     */
    private io.fabric.sdk.android.services.settings.AnalyticsSettingsData analyticsSettingsData;

    SessionAnalyticsFilesManager(Context context, SessionEventTransform transform, io.fabric.sdk.android.services.common.CurrentTimeProvider currentTimeProvider, io.fabric.sdk.android.services.events.EventsStorage eventStorage) throws IOException {
        super(context, transform, currentTimeProvider, eventStorage, 100);
    }

    /**
     * The time part comes from currentTimeProvider, so a provider returning 1500 gives a name of
     * the form sa_, a random UUID, _1500.tap.
     */
    @Override
    protected final String generateUniqueRollOverFileName() {
        // The random UUID makes each file name unique; names start "sa_" and end ".tap".
        return "sa_" + UUID.randomUUID().toString() + "_" + currentTimeProvider.getCurrentTimeMillis() + ".tap";
    }

    final void setAnalyticsSettingsData(io.fabric.sdk.android.services.settings.AnalyticsSettingsData settings) {
        this.analyticsSettingsData = settings;
    }

    /**
     * Until setAnalyticsSettingsData is called, getMaxFilesToKeep() and getMaxByteSizePerFile()
     * return the base class values.
     */
    @Override
    protected final int getMaxFilesToKeep() {
        return this.analyticsSettingsData == null?super.getMaxFilesToKeep():this.analyticsSettingsData.d;
    }

    @Override
    protected final int getMaxByteSizePerFile() {
        return this.analyticsSettingsData == null?super.getMaxByteSizePerFile():this.analyticsSettingsData.maxByteSizePerFile;
    }
}
