// Stand-in for Fabric's ActivityLifecycleManager (io.fabric.sdk.android.ActivityLifecycleManager).
package io.fabric.sdk.android;

import android.app.Application;
import android.content.Context;

/**
 * Registers activity lifecycle callbacks with the application.
 */
public class ActivityLifecycleManager {
    private final Application application;

    public ActivityLifecycleManager(Context context) {
        this.application = (Application) context.getApplicationContext();
    }

    /** registerCallbacks(Callbacks) */
    public void registerCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
