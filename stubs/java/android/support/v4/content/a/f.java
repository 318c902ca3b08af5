// Stand-in for Fabric's AnalyticsSettingsData, named as the project's com/crashlytics files name it.
package android.support.v4.content.a;

/**
 * The analytics settings that the events files follow.
 */
public class f {
    /** The largest size of one events file, in bytes. */
    public final int c;
    /** How many events files are kept. */
    public final int d;

    public f(int maxByteSizePerFile, int maxFilesToKeep) {
        this.c = maxByteSizePerFile;
        this.d = maxFilesToKeep;
    }
}
