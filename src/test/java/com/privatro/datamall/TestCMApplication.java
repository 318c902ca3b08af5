package com.privatro.datamall;

import android.content.Context;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.provider.SDKContentProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The host's part that Robolectric leaves out: a phone creates the app's content providers before
 * the Application's onCreate, so the SDK's tables know their authority from the start. Robolectric
 * uses this class in place of CMApplication in every test. A phone also starts each run in a fresh
 * process, while Robolectric keeps the SDK's singletons from test to test: they are handed this
 * run's preferences, and the signed-in user that an earlier test cached is dropped, so each test
 * starts with the (empty) stored session.
 */
public class TestCMApplication extends CMApplication {

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(SDKContentProvider.class);
        super.onCreate();
        try {
            Field prefs = SessionManager.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(SessionManager.getInstance(), getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AuthController.getInstance().clearUser();
    }
}
