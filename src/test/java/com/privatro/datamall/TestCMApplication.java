/*
 * Sets up and winds down each Robolectric run's Application. onCreate registers SDKContentProvider
 * first, then resets SDK and FileProvider state left by earlier tests through reflection.
 * onTerminate polls the Retrofit threads and the main looper until three checks in a row find
 * nothing busy, or until AppHost.WAIT_MILLIS has passed.
 */
package com.privatro.datamall;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.content.FileProvider;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.provider.SDKContentProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part that Robolectric leaves out: a phone creates the app's content providers before
 * the Application's onCreate, so the SDK's tables know their authority from the start. Robolectric
 * uses this class in place of CMApplication in every test. A phone also starts each run in a fresh
 * process, while Robolectric keeps the SDK's singletons from test to test: the answers to a test's
 * requests, still on their way at its end, reach that test's SDK state before Robolectric clears
 * the main looper for the next test (else the SDK would wait for them for good, busy); the
 * signed-in user that an earlier test cached is dropped, so each test starts with the (empty)
 * stored session, and SessionManager gets this run's preferences in place of the first test's.
 */
public class TestCMApplication extends CMApplication {

    @Override
    public void onCreate() {
        // This must run before super.onCreate, since CMApplication's own start may already reach
        // the SDK tables through the provider.
        Robolectric.setupContentProvider(SDKContentProvider.class);
        super.onCreate();
        AuthController.getInstance().clearUser();
        try {
            // prefs is private, so it is replaced through reflection on the shared instance; the
            // name TRAVELERFREE is the same preferences file that StartTest reads PREF_APP_INIT
            // from.
            Field prefs = SessionManager.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(SessionManager.getInstance(), getSharedPreferences("TRAVELERFREE", MODE_PRIVATE));
            // FileProvider keeps the roots it read (this run's storage folders) for the process.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed field surfaces here as an IllegalStateException, so the run stops at the
            // start instead of carrying an earlier test's state.
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric ends each test's run here, before it clears the main looper. */
    @Override
    public void onTerminate() {
        endRun();
        super.onTerminate();
    }

    /**
     * Lets the requests of this run end (Retrofit names its busy threads) and their answers land,
     * with the requests that those answers send in turn, until all is quiet for a moment.
     */
    private void endRun() {
        // The deadline bounds the wait: if a thread stays busy for good, the loop still ends after
        // WAIT_MILLIS.
        long end = System.currentTimeMillis() + AppHost.WAIT_MILLIS;
        try {
            // quiet counts checks in a row with no busy Retrofit thread and an idle looper. For
            // example, the sequence busy, quiet, quiet, quiet ends the loop after the fourth 20 ms
            // check, while any busy check resets the count to 0.
            for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                boolean busy = Thread.getAllStackTraces().keySet().stream()
                        .anyMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle"));
                // The looper is tested before idle() runs, so messages still pending count as busy
                // and restart the count.
                quiet = busy || !shadowOf(getMainLooper()).isIdle() ? 0 : quiet + 1;
                try {
                    // Runs the answers that have been posted, and these may send further requests
                    // that the next checks will see.
                    shadowOf(getMainLooper()).idle();
                } catch (RuntimeException e) {
                    // a screen that an answer reaches has ended
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait at once and is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
