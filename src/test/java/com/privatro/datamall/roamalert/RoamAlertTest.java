/*
 * Runs the roaming alert on a signed-in phone while AppHost switches the network type and advances
 * time by four seconds for the alert job to react; each check then waits for notification id 0
 * with the expected small icon. Row 0 of the settings list toggles PREF_ROAMALERT_ENABLE, so one
 * tap switches the alert on and a second tap on the same row switches it off. The helpers read
 * Robolectric's shadow NotificationManager and TelephonyManager so tests can see posted
 * notifications and change the network operator.
 */
package com.privatro.datamall.roamalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.telephony.TelephonyManager;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The roaming alert: network changes while abroad, through the alert job and the stand-in's IP
 * class, to the notification (id 0) whose colour tells the user how they are connected.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamAlertTest {

    @Test
    public void networkChangesWhileRoamingShowTheirColourUntilTheSwitchIsOff() throws Exception {
        MainActivity main = signedInHome("85360001001");
        AppHost.network(ConnectivityManager.TYPE_WIFI);
        // Four seconds of simulated time lets the alert job react to the network change.
        AppHost.passTime(Duration.ofSeconds(4));
        PreferenceFragmentCompat settings = tapRoamAlertSetting(main);
        assertEquals(true, settings.getPreferenceManager().getSharedPreferences().getBoolean("PREF_ROAMALERT_ENABLE", false));
        // Before switching on, Wi-Fi posts nothing; after the tap the preference reads true.
        assertNull(notifications().getNotification(0));

        AppHost.network(ConnectivityManager.TYPE_MOBILE);
        AppHost.passTime(Duration.ofSeconds(4));
        // Mobile data shows the green icon with the mobile-data text and stores PREF_LASTIPCLASS
        // 1.
        Notification shown = awaitAlert(R.drawable.notif_green_full);
        assertEquals(main.getString(R.string.notification_mobiledata_travelerfree), shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, main.getSharedPreferences("TRAVELERFREE", 0).getInt("PREF_LASTIPCLASS", 0));

        AppHost.network(ConnectivityManager.TYPE_WIFI);
        AppHost.passTime(Duration.ofSeconds(4));
        shown = awaitAlert(R.drawable.notif_white_full);
        // Sending the alert's content intent starts MainActivity; building that activity from the
        // started intent shows it goes straight on to HowToUseActivity.
        shown.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        assertEquals(HowToUseActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());

        // A second tap on row 0 switches the alert off, and after background work the notification
        // is gone.
        settings.getListView().getChildAt(0).performClick();
        AppHost.runBackground();
        assertNull(notifications().getNotification(0));
    }

    @Test
    public void noNetworkShowsYellowAndTheAppBackHomeClearsTheAlert() throws Exception {
        MainActivity main = signedInHome("85360001002");
        tapRoamAlertSetting(main);

        // -1 is passed as the network type for no connection; the yellow icon shows and
        // PREF_LASTIPCLASS becomes -100.
        AppHost.network(-1);
        AppHost.passTime(Duration.ofSeconds(4));
        awaitAlert(R.drawable.notif_yellow_full);
        assertEquals(-100, main.getSharedPreferences("TRAVELERFREE", 0).getInt("PREF_LASTIPCLASS", 0));

        // With operator 45501 and mobile data, running main through pause, stop, restart, start
        // and resume, as a return to the app does, clears the alert once background work has run.
        phone().setNetworkOperator("45501");
        AppHost.network(ConnectivityManager.TYPE_MOBILE);
        AppHost.passTime(Duration.ofSeconds(4));
        Instrumentation user = InstrumentationRegistry.getInstrumentation();
        user.callActivityOnPause(main);
        user.callActivityOnStop(main);
        user.callActivityOnRestart(main);
        user.callActivityOnStart(main);
        user.callActivityOnResume(main);
        AppHost.runBackground();
        assertNull(notifications().getNotification(0));
    }

    @Test
    public void restartingThePhoneOnMobileDataAbroadAsksTheServer() throws Exception {
        MainActivity main = signedInHome("85360001003");
        AppHost.network(ConnectivityManager.TYPE_WIFI);
        tapRoamAlertSetting(main);
        AppHost.passTime(Duration.ofSeconds(4));
        awaitAlert(R.drawable.notif_white_full);
        ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);

        // A restart onto mobile data leads to the green alert again.
        AppHost.restart(ConnectivityManager.TYPE_MOBILE);
        awaitAlert(R.drawable.notif_green_full);
    }

    @Test
    public void noAlertWhileSwitchedOffOrOutsidePartnerNetworks() throws Exception {
        MainActivity main = signedInHome("85360001004");
        AppHost.network(ConnectivityManager.TYPE_WIFI);
        AppHost.passTime(Duration.ofSeconds(4));
        // With the switch never turned on, Wi-Fi posts no alert.
        assertNull(notifications().getNotification(0));

        tapRoamAlertSetting(main);
        // On operator 62120 with mobile data, even with the switch on, no alert is posted.
        phone().setNetworkOperator("62120");
        AppHost.network(ConnectivityManager.TYPE_MOBILE);
        AppHost.passTime(Duration.ofSeconds(4));
        assertNull(notifications().getNotification(0));
    }

    private static MainActivity signedInHome(String msisdn) throws Exception {
        // Prepares the phone and server, launches the home screen, then signs msisdn in; each test
        // passes its own number.
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        AppHost.signIn(msisdn);
        return main;
    }

    /** Opens the settings from the side menu and taps the roaming alert row. */
    private static PreferenceFragmentCompat tapRoamAlertSetting(MainActivity main) throws Exception {
        // The home menu item opens the side menu that holds the settings entry.
        shadowOf(main).clickMenuItem(android.R.id.home);
        main.findViewById(R.id.menu_setting).performClick();
        AppHost.idle();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat)
                main.getSupportFragmentManager().findFragmentByTag("fragment");
        // Row 0 is taken as the roaming alert switch; background work then runs so the job sees
        // the change before the fragment is returned.
        settings.getListView().getChildAt(0).performClick();
        AppHost.runBackground();
        return settings;
    }

    /** Waits for the alert of this colour; a phone shows it only on a channel that the app made. */
    private static Notification awaitAlert(int colour) throws Exception {
        // Checks the icon too, since an earlier alert of another colour may still be posted under
        // the same id.
        AppHost.await(() -> notifications().getNotification(0) != null
                && notifications().getNotification(0).getSmallIcon().getResId() == colour);
        Notification shown = notifications().getNotification(0);
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(shown.getChannelId()));
        return shown;
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static org.robolectric.shadows.ShadowTelephonyManager phone() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }
}
