package com.privatro.datamall;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.provider.SDKContentProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The host's part that Robolectric leaves out: a phone creates the app's content providers before
 * the Application's onCreate, so the SDK's tables know their authority from the start. Robolectric
 * uses this class in place of CMApplication in every test.
 */
public class TestCMApplication extends CMApplication {

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(SDKContentProvider.class);
        super.onCreate();
        freshProcess();
    }

    /**
     * Each test is a new process, but Robolectric keeps the SDK's singletons from the test before:
     * the session that AuthController caches and the preferences that SessionManager took when it
     * was first made. They are dropped here, as a new process would not have them.
     */
    private void freshProcess() {
        try {
            Field session = AuthController.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(AuthController.getInstance(), null);
            Field prefs = SessionManager.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(SessionManager.getInstance(), getSharedPreferences("TRAVELERFREE", MODE_PRIVATE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
