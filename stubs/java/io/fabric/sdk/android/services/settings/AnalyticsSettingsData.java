// Stand-in for Fabric's AnalyticsSettingsData (io.fabric.sdk.android.services.settings).
package io.fabric.sdk.android.services.settings;

/**
 * The analytics settings that the events files follow.
 */
public class AnalyticsSettingsData {
    /** The largest size of one events file, in bytes. */
    public final int maxByteSizePerFile;
    /** How many events files are kept. */
    public final int d;

    public AnalyticsSettingsData(int maxByteSizePerFile, int maxFilesToKeep) {
        this.maxByteSizePerFile = maxByteSizePerFile;
        this.d = maxFilesToKeep;
    }
}
