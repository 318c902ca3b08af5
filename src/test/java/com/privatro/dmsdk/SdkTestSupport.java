/*
 * Shared by the SDK tests: start readies the SDK on the Robolectric application with a set SIM and
 * network and no user, logIn writes a session, record replaces a holder's static Retrofit service
 * field with a recording proxy, and reply builds responses to feed back into recorded callbacks.
 * record adds every field it swaps to the static swapped list, and stop must run after each test
 * to null those fields and reset the managers, because all of this state is static and would carry
 * into the next test.
 */
package com.privatro.dmsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.provider.SDKContentProvider;
import com.privatro.dmsdk.user.UserEditor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Starts the SDK on the test application as CMApplication does, and swaps a service holder's
 * Retrofit service for one that records each call instead of sending it.
 */
public final class SdkTestSupport {
    /**
     * Signing key passed to initSdk; RequestSigningTest rebuilds expected signatures from it.
     */
    public static final String KEY = "test-signing-key";
    /**
     * Static fields replaced by record, gathered across calls until stop clears them.
     */
    private static final List<Field> swapped = new ArrayList<>();

    /** A phone with a ready SIM of 455-01, on network 454-03, and nobody logged in. */
    public static Context start() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's content provider is registered before initSdk runs.
        Robolectric.setupContentProvider(SDKContentProvider.class);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator("45501");
        shadowOf(tm).setNetworkOperator("45403");
        AppLogic.getInstance().initSdk(app, "https://mobile.service.example:2443/app/",
                "https://payment.service.example:2443/charging/", "", "", KEY, "45501", "20004");
        // Starts from a state with no user, so tests that need one call logIn.
        AuthController.getInstance().clearUser();
        return app;
    }

    public static void logIn() {
        // Token token-1, subscriber 77 and home number 85291234567 are the values
        // RequestSigningTest expects inside its hashes.
        new UserEditor().setUserToken("token-1").setSubscriberId(77).setHomeMsisdn("85291234567").save();
    }

    /** Puts the holders' own services back and frees every pending slot. */
    public static void stop() throws Exception {
        for (Field f : swapped) {
            // Each swapped static field is set to null, not back to the value it held before
            // record.
            f.set(null, null);
        }
        swapped.clear();
        PlanManager.getInstance().reset();
        PaymentManager.getInstance().reset();
        AuthController.getInstance().clearCallbacks();
        SessionManager.initialized = true;
    }

    /** The calls made on the recorded service: method name followed by the arguments. */
    public static List<Object[]> record(Class<?> holder, Class<?> service) throws Exception {
        List<Object[]> calls = new ArrayList<>();
        Object fake = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    Object[] call = new Object[args.length + 1];
                    call[0] = method.getName();
                    System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    // Returns null for every method, so nothing reaches a network and results come
                    // only through callbacks the test invokes.
                    return null;
                });
        for (Field f : holder.getDeclaredFields()) {
            // Only fields whose declared type is exactly the service interface are swapped;
            // setting with a null target requires them to be static.
            if (f.getType() == service) {
                f.setAccessible(true);
                f.set(null, fake);
                swapped.add(f);
            }
        }
        return calls;
    }

    /** A reply carrying body, with a Content-MD5 header when md5 is not null. */
    public static Response reply(String body, String md5) {
        List<Header> headers = new ArrayList<>();
        if (md5 != null) {
            // The Content-MD5 header is added only when md5 is given, so reply(body, null) tests
            // the no-header case.
            headers.add(new Header("Content-MD5", md5));
        }
        return new Response("https://mobile.service.example:2443/app/", 200, "OK", headers,
                new TypedByteArray("application/json", body.getBytes()));
    }

    private SdkTestSupport() {
    }
}
