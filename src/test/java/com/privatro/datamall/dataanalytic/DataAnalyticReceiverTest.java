/*
 * Sends the analytics broadcast under Robolectric and checks that the work the receiver starts
 * posts the items to the server and then releases its wake lock. send() builds an AnalyticData,
 * broadcasts it and idles the main looper so the receiver runs. broadcast() also runs background
 * work so DataAnalyticIntentService can finish. The wake-lock test instead handles the started
 * service's intent itself, so it can see the lock while it is still held.
 */
package com.privatro.datamall.dataanalytic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.privatro.datamall.AppHost;
import com.privatro.dmsdk.callback2.AnalyticData;
import com.privatro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;

/** The analytics broadcast, through the receiver and its service, to the stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class DataAnalyticReceiverTest {

    @Test
    public void theAnalyticsBroadcastIsPostedToTheServer() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        broadcast("85360004001", "opened:home", "tapped:buy");

        // Polls, because the post finishes on another thread.
        AppHost.await(() -> server.analytics().containsAll(Arrays.asList("opened:home", "tapped:buy")));
        // The latest wake lock must end up released once the post is done.
        AppHost.await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void dataWithoutANumberIsNotSent() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        // This broadcast has a null number. Waiting for the later, numbered item first gives the
        // earlier one time to arrive had it been sent, so the absence check is meaningful.
        broadcast(null, "opened:settings");
        broadcast("85360004002", "opened:topup");

        AppHost.await(() -> server.analytics().contains("opened:topup"));
        assertFalse(server.analytics().contains("opened:settings"));
    }

    @Test
    public void theWakeLockIsHeldUntilTheServerHasAnswered() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        send("85360004003", "opened:plans");
        // send() alone does not run the service, so the intent it queued is taken and handled here
        // directly.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DataAnalyticIntentService.class, started).create().get().onHandleIntent(started);

        // Checked right after onHandleIntent returns, before the server has answered.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        AppHost.await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(server.analytics().contains("opened:plans"));
    }

    private static void broadcast(String msisdn, String... items) throws Exception {
        send(msisdn, items);
        AppHost.runBackground();
    }

    /** Sends the broadcast and delivers it to the receiver, which starts the service. */
    private static void send(String msisdn, String... items) {
        AnalyticData data = new AnalyticData();
        data.homeMsisdn = msisdn;
        data.mobileOs = "android";
        data.appOs = "20004";
        // The cast to Object[] makes asList return a List<Object> built from the String items.
        data.inputdata = new ArrayList<>(Arrays.asList((Object[]) items));
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.citctel.travelerfree.DATA_ANALYTIC").putExtra("INPUT_DATA", data));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
