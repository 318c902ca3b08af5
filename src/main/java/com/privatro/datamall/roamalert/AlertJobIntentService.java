/*
 * Handles roaming-alert work queued through enqueueWork one item at a time, and each intent's
 * action picks the path. Debounce sets an alarm that later broadcasts the ask-server action to
 * NetworkChangeReceiver. Ask-server checks roaming, partner network, mobile data and login before
 * sending an IP-class query answered through AlertJobCallback. Send-notification posts or replaces
 * one status-bar notification coloured by IP class, cancel clears it, and network-resume resends
 * the push token while it is not marked sent. The TRAVELERFREE preferences keep the last colour
 * and IP class between work items.
 */
package com.privatro.datamall.roamalert;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.NetworkUtil;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback2.SessionManager;

public class AlertJobIntentService extends JobIntentService {
    /**
     * Set in onCreate and again for every work item. clearNotification and showRoamNotification
     * read preferences and the roam-alert setting through it, so they rely on the service having
     * been created.
     */
    static Context appContext;
    /**
     * Each onCreate replaces it with a new AlertJobHandler bound to the newest instance.
     */
    static Handler handler;

    /**
     * Actions are matched with equals against the intent's action, so callers must use these exact
     * strings. The alarm's broadcast action carries the package name as a prefix.
     */
    public static String askServerAction = "ACTION_ASKSERVER";
    private static String debounceAskAction = "ACTION_DEBOUNDASK";
    public static String sendNotAction = "ACTION_SENDNOT";
    public static String cancelNotAction = "ACTION_CANCELNOT";

    public static String networkEventExtra = "BUNDLE_NETWORKEVENT";
    public static String targetColorExtra = "BUNDLE_TARGETEDCOLOR";
    public static String targetIpClassExtra = "BUNDLE_TARGETIPCLASS";
    private static String waitTimeExtra = "BUNDLE_WAITTIME";
    public static String networkResumeAction = "ACTION_NETWORKRESUME";

    /**
     * JobIntentService needs one fixed job id for all work of a class, so every caller goes
     * through here with 10111.
     */
    public static void enqueueWork(Context context, Intent intent){
        enqueueWork(context,AlertJobIntentService.class,10111,intent);
    }

    /**
     * Set to the work item being handled and cleared before every return. The logged-in ask path
     * also clears it once its query is sent.
     */
    Intent pendingRequest = null;
    /**
     * Read only when the intent has extras. An item without extras keeps the value left by the
     * previous item this instance handled.
     */
    boolean networkEvent = false;

    /**
     * Resetting the stored colour to 0 lets the next showRoamNotification post even on a network
     * event. cancelAll removes every notification of this app, not only the roam one.
     */
    private static void clearNotification(Context context) {
        SharedPreferences pref = appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        pref.edit().putInt("PREF_LASTNOTIFICATIONCOLOR", 0).commit();
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * The colour is a drawable id that serves as the icon, picks the text and acts as the
     * duplicate key. For example, after green is posted, a network event with green posts nothing,
     * while a non-network call with green posts again.
     */
    public static void showRoamNotification(Context context, int color, boolean networkEvent) {


        SharedPreferences pref = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        if (networkEvent) {
            if (pref.getInt("PREF_LASTNOTIFICATIONCOLOR", 0) == color) {
                return;
            }
        }

        // The colour is stored before the roam-alert setting is checked. With alerts off it is
        // still remembered, so after alerts are turned on a network event with that same colour
        // stays silent.
        pref.edit().putInt("PREF_LASTNOTIFICATIONCOLOR", color).commit();

        boolean toUse = NetworkUtil.isRoamAlertEnabled(appContext);

        if (!toUse) {
            return;
        }

        // Colours not listed, such as notif_yellow_full or 0, keep this general text.
        int str_id = R.string.try_datamall_notification;
        switch (color) {
            case R.drawable.notif_blue_full:
                str_id = R.string.notification_mobiledata_privatelan;
                break;
            case R.drawable.notif_green_full:
                str_id = R.string.notification_mobiledata_travelerfree;
                break;
            case R.drawable.notif_red_full:
                str_id = R.string.notification_mobiledata_home;
                break;
            case R.drawable.notif_purple_full:
                str_id = R.string.notification_mobiledata_other;
                break;
            case R.drawable.ab_close:
                str_id = R.string.title_general_error;
                break;
            case R.drawable.notif_white_full:
                str_id = R.string.try_datamall_notification_wifi;
                break;
        }


        CharSequence message = context.getString(str_id);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // notification defaults follow the current ringer mode
        int notifyMode = Notification.DEFAULT_VIBRATE;
        // Any ringer mode other than these three keeps vibration alone.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                notifyMode = Notification.DEFAULT_LIGHTS;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                notifyMode = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                notifyMode = Notification.DEFAULT_ALL;
                break;
        }

        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only red, yellow and white make a tap open MainActivity with EXTRA_DIRECT_TO naming
        // HowToUseActivity. Other colours wrap an empty intent.
        Intent intent = new Intent();
        if (color == R.drawable.notif_red_full || color == R.drawable.notif_yellow_full || color == R.drawable.notif_white_full) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("EXTRA_DIRECT_TO", HowToUseActivity.class.getSimpleName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // From Android O a notification shows only on a channel that exists; the push messages'
        // channel is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("CTM Notification",
                    context.getString(R.string.app_full_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Id 0 makes each call replace the previous roam notification. With auto-cancel off, it
        // stays after a tap until clearNotification cancels it.
        nm.notify(0, new NotificationCompat.Builder(context, "CTM Notification")
                .setContentTitle((CharSequence) context.getString(R.string.app_full_name))
                .setContentText(message)
                .setSmallIcon(color)
                .setContentIntent(pIntent)
                .setAutoCancel(false)
                .setDefaults(notifyMode)
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Below O the service runs in the foreground under id 1 with a bare notification.
        // onDestroy calls stopForeground(true), which also removes that notification.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
            startForeground(1, new Notification());
        }
        handler = new AlertJobHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    /**
     * Builds the IP-class query from the SIM's country and network codes plus the current
     * network's code and name, then sends it. The reply arrives later at an AlertJobCallback
     * holding this instance. Any exception ends the method with nothing sent, including the one
     * thrown for a SIM operator shorter than three characters.
     */
    void sendIpClassRequest(){
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

            String mccMnc = NetworkUtil.getNetworkMcc(appContext);

            String networkOperator = NetworkUtil.getNetworkName(appContext);

            // read from the profile but not sent with the request
            String imsi = String.valueOf(AuthController.getInstance().getSession().getSubscriberId());
            String msisdn = String.valueOf(AuthController.getInstance().getProfileData().homeMsisdn);

            // The SIM operator is split after its third character: "45400" gives "454" and "00".
            String szcc = tm.getSimOperator().substring(0, 3);
            String sznc = tm.getSimOperator().substring(3);
            if (szcc == null || szcc.isEmpty()) {
                if (pendingRequest != null) {
                    pendingRequest = null;
                }
                return;
            }

            android.support.design.IpClassQuery ipreq = new android.support.design.IpClassQuery(
                    szcc, sznc,
                    mccMnc, networkOperator);


            SessionManager.getInstance().getIpClass(ipreq,new AlertJobCallback(this));

        } catch (Exception e) {
        }
    }

    static void logMessage(String message) {
        AppLog.logInfo("AlertJobIntentService", message);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        appContext = getApplicationContext();
        if (intent == null) {
            return;
        }

        pendingRequest = intent;
        String activity = intent.getAction();
        Bundle extras = intent.getExtras();

        // This default wait is used when the item carries no wait extra.
        int waitTime = CommonUtils.shortDelayMs;

        if (extras != null) {
            networkEvent = extras.getBoolean(networkEventExtra, false);
            waitTime = extras.getInt(waitTimeExtra, CommonUtils.shortDelayMs);
        }


        if (activity.equals(debounceAskAction)) {
            // deliver the ask-server action to the receiver once the wait time has passed
            Intent dIntent = new Intent(appContext, NetworkChangeReceiver.class);
            dIntent.setAction(getPackageName() + "." + askServerAction);
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent for this broadcast, so a
            // burst of debounce items ends in a single ask after the last one's wait.
            PendingIntent pdIntent = PendingIntent.getBroadcast(appContext, 0, dIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | Intent.FILL_IN_DATA | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // The elapsed-realtime clock counts through sleep and the wakeup type wakes the
            // device. A wait of 3000 ms therefore fires 3 s after this call even with the screen
            // off.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + waitTime, pdIntent);

        } else if (activity.equals(askServerAction)) {
            // Leaving roaming clears the notification and its stored colour. The later checks stop
            // without clearing, so any notification already shown stays.
            if (!NetworkUtil.isNetworkRoaming(appContext)) {
                clearNotification(appContext);
                if (pendingRequest != null) {
                    pendingRequest = null;
                }
                return;
            }

            if (!NetworkUtil.isInPartnerNetwork(appContext)) {
                if (pendingRequest != null) {
                    pendingRequest = null;
                }
                return;
            }

            // A query is sent only over a mobile connection; any other network type ends the item
            // here.
            int nwtype = NetworkChangeReceiver.getNetworkType(appContext);
            if (nwtype != NetworkChangeReceiver.MOBILE_NETWORK) {
                if (pendingRequest != null) {
                    pendingRequest = null;
                }
                return;
            }

            // When the user is not logged in, no query is sent and the item ends at the final
            // reset.
            if (AuthController.getInstance().isLoggedIn()) {
                sendIpClassRequest();
                // The request is on its way, so nothing is left pending for the handler to resend.
                pendingRequest = null;
                return;
            }

        } else if (activity.equals(cancelNotAction)) {
            clearNotification(appContext);
            if (pendingRequest != null) {
                pendingRequest = null;
            }
        } else if (activity.equals(sendNotAction)) {

            SharedPreferences pref = appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);

            boolean toUse = NetworkUtil.isRoamAlertEnabled(appContext);

            // With roam alerts off, nothing is shown, cleared or stored.
            if (!toUse) {

                if (pendingRequest != null) {
                    pendingRequest = null;
                }
                return;
            }

            if (!NetworkUtil.isNetworkRoaming(appContext)) {
                clearNotification(appContext);
                if (pendingRequest != null) {
                    pendingRequest = null;
                }
                return;
            }

            if (!NetworkUtil.isInPartnerNetwork(appContext)) {
                if (pendingRequest != null) {
                    pendingRequest = null;
                }
                return;
            }

            // Any extras at all take this path. An item carrying only the network-event flag
            // stores IP class 0 and passes colour 0.
            if (extras != null) {
                pref.edit().putInt("PREF_LASTIPCLASS", extras.getInt(targetIpClassExtra)).commit();
                showRoamNotification(appContext, extras.getInt(targetColorExtra, 0), networkEvent);
            } else {
                // The default -100 means no class has been stored yet, and it shows nothing, as
                // does any value other than 0, 1, 2 and -1. For example, a stored 1 reposts green.
                int ipclass = pref.getInt("PREF_LASTIPCLASS", -100);
                if (ipclass == 0) {
                    showRoamNotification(appContext, R.drawable.notif_red_full, networkEvent);
                } else if (ipclass == 1) {
                    showRoamNotification(appContext, R.drawable.notif_green_full, networkEvent);
                } else if (ipclass == 2) {
                    showRoamNotification(appContext, R.drawable.notif_blue_full, networkEvent);
                } else if (ipclass == -1) {
                    showRoamNotification(appContext, R.drawable.notif_purple_full, networkEvent);
                }
            }
        } else if (activity.equals(networkResumeAction)) {
            Context appContext = this.appContext;
            if (AuthController.getInstance().isLoggedIn()) {

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                // The token is resent only while this flag in the default preferences is false or
                // absent.
                boolean sentToken = preferences.getBoolean("sentTokenToServer", false);
                if (!sentToken) {



                    int sendFCMResult = AppLogic.getInstance().updatePushToken(new JobTokenSentCallback(preferences));

                    // A non-zero result writes the flag as false, so the next network-resume item
                    // that runs while logged in tries again.
                    if (sendFCMResult != 0) {
                        preferences.edit().putBoolean("sentTokenToServer", false).apply();
                    }
                }
            }
        }

        // Branches that do not return end here, the not-logged-in ask included.
        if (pendingRequest != null) {
            pendingRequest = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes straight through, so JobIntentService keeps its own start handling for the
        // service path used below Android O.
        return super.onStartCommand(intent, flags, startId);
    }

}
