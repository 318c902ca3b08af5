// Stand-in for Fabric (io.fabric.sdk.android.Fabric), named as the project's files name it.
package c.a.a.a;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.logging.Logger;

/**
 * Starts the crash-report kit once; later calls keep the first start.
 */
public final class e {
    private static Crashlytics kit;

    private e() {
    }

    /** with(Context, Kit): starts the kit; the crash reports stay on this machine. */
    public static synchronized void a(Context context, Crashlytics kit) {
        if (e.kit == null) {
            e.kit = kit;
        }
    }

    /** getLogger(): the logger that the kits write to. */
    public static Logger d() {
        return Logger.getLogger("Fabric");
    }
}
