// Stand-in for Fabric (io.fabric.sdk.android.Fabric).
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.logging.Logger;

/**
 * Starts the crash-report kit once; later calls keep the first start.
 */
public final class Fabric {
    private static Crashlytics kit;

    private Fabric() {
    }

    /** with(Context, Kit): starts the kit; the crash reports stay on this machine. */
    public static synchronized void with(Context context, Crashlytics kit) {
        if (Fabric.kit == null) {
            // This only stores the kit, while Fabric.with also initialises the kits it is given.
            Fabric.kit = kit;
        }
    }

    /** getLogger(): the logger that the kits write to. */
    public static Logger getLogger() {
        return Logger.getLogger("Fabric");
    }
}
