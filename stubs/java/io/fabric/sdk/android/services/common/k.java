// Stand-in for Fabric's CommonUtils, named as the project's files name it.
package io.fabric.sdk.android.services.common;

import android.content.Context;

/**
 * Common helpers of the kits.
 */
public final class k {
    private k() {
    }

    /**
     * resolveBuildId(Context): the build id that the crash-report build step writes into the app.
     * No such step runs here, so there is none and this gives null.
     */
    public static String k(Context context) {
        return null;
    }
}
