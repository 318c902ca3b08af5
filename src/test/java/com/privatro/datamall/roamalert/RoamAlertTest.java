package com.privatro.datamall.roamalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.JobQueue.class)
public class RoamAlertTest {

    @Test
    public void roamingAlertFollowsTheNetwork() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        signIn(server, "85360001001");

        shadowOf(main).clickMenuItem(android.R.id.home);
        main.findViewById(R.id.menu_setting).performClick();
        AppHost.idle();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat)
                main.getSupportFragmentManager().findFragmentByTag("fragment");
        settings.getListView().getChildAt(0).performClick();
        AppHost.runBackground();

        AppHost.network(ConnectivityManager.TYPE_MOBILE);
        AppHost.passTime(Duration.ofSeconds(4));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.await(() -> shadowOf(nm).getNotification(0) != null, 10000);
        Notification shown = shadowOf(nm).getNotification(0);
        assertEquals(R.drawable.notif_green_full, shown.getSmallIcon().getResId());
    }

    static void signIn(StandInServer server, String msisdn) throws Exception {
        LoginRequest lr = new LoginRequest();
        lr.homeMsisdn = msisdn;
        int[] done = {Integer.MIN_VALUE};
        AuthController.getInstance().createAccount(lr, msisdn, code -> done[0] = code);
        AppHost.await(() -> done[0] != Integer.MIN_VALUE, 10000);
        done[0] = Integer.MIN_VALUE;
        AuthController.getInstance().verifySms(lr, server.sentCode(msisdn), code -> done[0] = code);
        AppHost.await(() -> done[0] != Integer.MIN_VALUE, 10000);
        assertEquals(true, AuthController.getInstance().isLoggedIn());
    }
}
