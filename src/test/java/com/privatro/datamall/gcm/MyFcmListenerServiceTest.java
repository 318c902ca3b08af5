package com.privatro.datamall.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.preference.PreferenceManager;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.Message;
import com.privatro.standin.StandInServer;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Push messages as Firebase's servers hand them to the app: each command keeps its message for the
 * message box and shows it (notification id 1); a new token goes to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {

    @Test
    public void eachCommandIsKeptForTheMessageBoxAndShown() throws Exception {
        MainActivity main = signedInHome("85360002001");
        // The service is created directly, so the tests call its callbacks by hand instead of
        // going through Firebase.
        MyFcmListenerService fcm = Robolectric.buildService(MyFcmListenerService.class).create().get();

        // The expected text reports 20% left for a usage of 80, and names the plan given by
        // plan_id 101.
        fcm.onMessageReceived(push("low_usage_alert", "{\"plan_id\":101,\"usage\":80}"));
        assertShown(main, "Low data", "Your plan Japan 5 days has 20% of its data left.");
        // This command is shown even with empty arguments, unlike the expiration alert with empty
        // arguments in the skip test.
        fcm.onMessageReceived(push("roaming_alert", ""));
        assertShown(main, "Roaming", main.getString(R.string.gcm_msg_roamingalert));
        fcm.onMessageReceived(push("post_purchase", "{\"transaction_id\":\"T7\"}"));
        assertShown(main, "Purchase complete", main.getString(R.string.gcm_msg_noti_postpurchase));
        fcm.onMessageReceived(push("plan_expiration_alert", "{\"transaction_id\":\"T7\",\"hour_left\":5}"));
        // The title is the resource formatted with the app name, and the body is the variant
        // without a plan name.
        assertShown(main, main.getString(R.string.gcm_msg_title_planexpirationalert, main.getString(R.string.app_name)),
                main.getString(R.string.gcm_msg_planexpirationalert_noname));
        fcm.onMessageReceived(push("promotion_ad", "{\"promotionad_id\":1}"));
        // The promotion is fetched before it is stored and shown, so the test waits for the fifth
        // stored message before reading notification 1.
        AppHost.await(() -> Message.getMessages(main).size() == 5);
        assertShown(main, "Welcome", "Buy a data plan before you travel and switch it on when you land.");

        List<Message> box = Message.getMessages(main);
        // Each lookup takes the first stored message of the given type number, so these checks
        // hold however the box orders its messages.
        assertEquals("Your plan Japan 5 days has 20% of its data left.", find(box, 0).content);
        assertEquals("transaction_id:T7", find(box, 2).content);
        assertEquals("transaction_id:T7", find(box, 9).content);
        assertEquals("Welcome", find(box, 3).title);
        // The command_timestamp text "1700000000" is stored unchanged as 1700000000, with no
        // conversion to milliseconds.
        assertEquals(1700000000L, find(box, 1).timestamp);
    }

    @Test
    public void promotionsAreAllFetchedAndShownOnlyWhenTheyAskToPopUp() throws Exception {
        MainActivity main = signedInHome("85360002002");
        MyFcmListenerService fcm = Robolectric.buildService(MyFcmListenerService.class).create().get();

        fcm.onMessageReceived(push("promotion_ad", "{\"promotionad_id\":3}"));
        // Promotion 3 is stored in the message box but posts no notification.
        AppHost.await(() -> Message.getMessages(main).size() == 1);
        assertEquals(0, notifications(main).size());

        fcm.onMessageReceived(push("promotion_ad", "{\"promotionad_id\":2}"));
        AppHost.await(() -> Message.getMessages(main).size() == 2);
        assertShown(main, "Japan offer", "The Japan 5 days plan now runs at full speed up to 2 GB a day.");
    }

    @Test
    public void pushesWithoutArgumentsOrAPromotionWithoutAppParameterAreSkipped() throws Exception {
        MainActivity main = signedInHome("85360002004");
        MyFcmListenerService fcm = Robolectric.buildService(MyFcmListenerService.class).create().get();

        // An expiration alert with no arguments leaves nothing stored and nothing shown.
        fcm.onMessageReceived(push("plan_expiration_alert", ""));
        ContentValues promotion = new ContentValues();
        promotion.put("title", "Japan offer");
        promotion.put("content", "The Japan 5 days plan now runs at full speed up to 2 GB a day.");
        // Calls the promotion callback directly with a title and content but no app parameter,
        // which must be dropped as well.
        new NotificationMsgCallback(fcm).onResult(0, promotion);
        assertEquals(0, Message.getMessages(main).size());
        assertEquals(0, notifications(main).size());
    }

    @Test
    public void aNewTokenIsSentWhenSignedInAndKeptOtherwise() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        MyFcmListenerService fcm = Robolectric.buildService(MyFcmListenerService.class).create().get();

        // While signed out, the new token is kept locally and the sent flag stays false.
        fcm.onNewToken("token-signed-out");
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(main).getBoolean("sentTokenToServer", false));
        AppHost.signIn("85360002003");
        // Signing in sends the token that was kept while signed out.
        assertEquals("token-signed-out", StandInServer.start().pushKey("85360002003"));

        fcm.onNewToken("token-signed-in");
        // While signed in, a new token is sent at once, and the flag turns true once the server
        // has it.
        AppHost.await(() -> PreferenceManager.getDefaultSharedPreferences(main).getBoolean("sentTokenToServer", false));
        assertEquals("token-signed-in", StandInServer.start().pushKey("85360002003"));
    }

    static MainActivity signedInHome(String msisdn) throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        AppHost.signIn(msisdn);
        return main;
    }

    /**
     * Builds a data-only message with the three command keys; the timestamp is fixed so that
     * stored messages can be compared with it.
     */
    static RemoteMessage push(String command, String args) {
        return new RemoteMessage.Builder("datamall@fcm.googleapis.com")
                .addData("command_type", command)
                .addData("command_args", args)
                .addData("command_timestamp", "1700000000")
                .build();
    }

    private static void assertShown(Context context, String title, String text) {
        // Notification id 1 is read because every command in these tests posts under it, replacing
        // the previous notification.
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // The channel named by the notification must exist in the manager.
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(shown.getChannelId()));
        assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, shown.extras.getString(Notification.EXTRA_TEXT));
    }

    private static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Message find(List<Message> box, int type) {
        for (Message message : box) {
            if (message.type == type) {
                return message;
            }
        }
        // A missing type fails the test with its number rather than returning null.
        throw new AssertionError("no message of type " + type);
    }
}
