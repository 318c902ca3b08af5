/*
 * Checks that NotificationService keeps PREF_EXISTNOTIFICATION in the TRAVELERFREE preferences in
 * step with the app's notification id 1. A roaming_alert push through MyFcmListenerService posts
 * it, and AppHost.tellListener makes the listener look again after it is posted and after it is
 * cancelled.
 */
package com.privatro.datamall.roamalert;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.privatro.datamall.AppHost;
import com.privatro.datamall.gcm.MyFcmListenerService;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification listener keeps PREF_EXISTNOTIFICATION: 1 while the app's notification shows, -1 once gone. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void keepsWhetherTheAppsNotificationIsShowing() throws Exception {
        Application app = AppHost.phone();
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("datamall@fcm.googleapis.com").addData("command_type", "roaming_alert")
                        .addData("command_timestamp", "1700000000").build());

        // The push is expected to have posted notification id 1, so the listener sets the flag to
        // 1.
        AppHost.tellListener(listener, 1);
        assertEquals(1, shown(app));
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        AppHost.tellListener(listener, 1);
        assertEquals(-1, shown(app));

        // Forcing the flag back to 1 while nothing shows checks that the checknotification
        // broadcast with command list makes the listener recount and write -1 again.
        app.getSharedPreferences("TRAVELERFREE", 0).edit().putInt("PREF_EXISTNOTIFICATION", 1).commit();
        app.sendBroadcast(new Intent("com.privatro.travelerfree.roamalert.checknotification").putExtra("command", "list"));
        AppHost.idle();
        assertEquals(-1, shown(app));
    }

    private static int shown(Application app) {
        // Returns 0 when the key was never written, a value neither state uses.
        return app.getSharedPreferences("TRAVELERFREE", 0).getInt("PREF_EXISTNOTIFICATION", 0);
    }
}
