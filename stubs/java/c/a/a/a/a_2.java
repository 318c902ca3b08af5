// Stand-in for Fabric's ActivityLifecycleManager, named as the project's files name it.
package c.a.a.a;

import android.app.Application;
import android.content.Context;

/**
 * Registers activity lifecycle callbacks with the application.
 */
public class a_2 {
    private final Application application;

    public a_2(Context context) {
        this.application = (Application) context.getApplicationContext();
    }

    /** registerCallbacks(Callbacks) */
    public void a(Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
