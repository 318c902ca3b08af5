/*
 * Reacts to system broadcasts by starting roaming work. The work goes to AlertIntentService, or
 * through enqueueWork to AlertJobIntentService on Android O and later. Boot and package events
 * reset the stored notification color and ask the server for the IP class while roaming on mobile
 * data. A connectivity change is not handled at once. It sets an alarm that sends a debounce
 * broadcast back to this receiver with the original intent attached. That second pass sends a
 * network-resume request and, while roaming, either asks the server or shows a fixed yellow (no
 * network) or white (WiFi) notification. A test action stores a tester status.
 */
package com.privatro.datamall.roamalert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.common.BusHolder;
import com.privatro.datamall.common.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * These are the codes returned by getNetworkType. The debounce branch also compares against
     * the literal 0 as the no-network case.
     */
    public static int NO_NETWORK = 0;
    public static int MOBILE_NETWORK = 1;
    public static int WIFI_NETWORK = 2;

    /**
     * Assigned at the start of each onReceive. startAlert reads it, so startAlert must only run
     * after that assignment.
     */
    private Context appContext = null;

    /**
     * Returns MOBILE_NETWORK or WIFI_NETWORK for a connected network of that type. It returns 0
     * when there is no active network, when the network is not connected, or when a connected
     * network is of any other type.
     */
    public static int getNetworkType(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        int result = 0;
        if (activeInfo != null && activeInfo.isConnected()) {
            isConnected = true;
        }
        if ( isConnected ) {
            if (activeInfo.getType()==ConnectivityManager.TYPE_MOBILE)
                result = MOBILE_NETWORK;
            else if (activeInfo.getType()==ConnectivityManager.TYPE_WIFI)
                result = WIFI_NETWORK;
        }
        return result;
    }

    /**
     * Resets the stored last notification color to 0 every time, whether or not a server check
     * follows.
     */
    private void startAlert(Context context) {
        final SharedPreferences preferences = appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);

        preferences.edit().putInt("PREF_LASTNOTIFICATIONCOLOR", 0).commit();

        // Asks the server only while roaming on mobile data, the one network the ask handles.
        if (getNetworkType(appContext)==MOBILE_NETWORK && NetworkUtil.isNetworkRoaming(appContext)) {
            // From Android O, work is queued through the job intent service rather than started as
            // a background service. Older versions start AlertIntentService directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Intent intent = new Intent();
                intent.setAction(AlertIntentService.askServerAction);
                AlertJobIntentService.enqueueWork (appContext, intent);
            } else {
                final Intent intent = new Intent(context, AlertIntentService.class);
                intent.setAction(AlertIntentService.askServerAction);
                appContext.startService(intent);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The application context is used for all the service starts, alarms and preference access
        // below, instead of the short-lived receiver context.
        appContext = context.getApplicationContext();

        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            // Phone state changes are ignored
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
                || intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            new StringBuilder("onReceive ").append(intent.getAction().toString());
            startAlert(context);
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
                || intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)
                || intent.getAction().equals(Intent.ACTION_PACKAGE_RESTARTED)) {
            new StringBuilder("onReceive ").append(intent.getAction().toString());
            startAlert(context);
        } else if (intent.getAction().equals(appContext.getPackageName()+"."+AlertIntentService.askServerAction)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Intent intent1 = new Intent();
                intent1.setAction(AlertJobIntentService.askServerAction);
                AlertJobIntentService.enqueueWork (appContext, intent1);
            } else {
                final Intent intent1 = new Intent(context, AlertIntentService.class);
                intent1.setAction(AlertIntentService.askServerAction);
                appContext.startService(intent1);
            }
        } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            final AlarmManager alarm = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

            // Connectivity changes are handled after a short delay
            long debounceRunAt = SystemClock.elapsedRealtime() + CommonUtils.shortDelayMs;

            // The alarm targets this same receiver with the debounce action and carries the
            // original connectivity intent as an extra. The later pass reads its network type and
            // NetworkInfo from that extra.
            final Intent in = new Intent(appContext, NetworkChangeReceiver.class);
            in.setAction(appContext.getPackageName() + "." + AlertIntentService.debounceEventAction);
            in.putExtra("EVENT_INTENT", intent);
            // FLAG_CANCEL_CURRENT cancels the matching pending intent from an earlier change, so
            // each new connectivity change replaces the previous alarm. For example, a second
            // change before the delay ends moves the single debounce broadcast to that second
            // change plus the delay.
            final PendingIntent alarmIntent =
                    PendingIntent.getBroadcast(appContext, 0, in,
                            PendingIntent.FLAG_CANCEL_CURRENT | Intent.FILL_IN_DATA | PendingIntent.FLAG_IMMUTABLE);

            // The elapsed-realtime clock includes time spent asleep, and the WAKEUP variant wakes
            // the device so the debounce pass can still run.
            alarm.set (AlarmManager.ELAPSED_REALTIME_WAKEUP, debounceRunAt, alarmIntent);
        } else if (intent.getAction().equals(appContext.getPackageName()+"."+AlertIntentService.debounceEventAction)) {
            // The network type is read at debounce time rather than when the original event
            // arrived, so it reflects the state after the delay.
            int nwType = getNetworkType(appContext);

            //Network Resume
            if (nwType != 0) {
                // A mobile or WiFi connection sends the network-resume action first, whether or
                // not the device is roaming.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final Intent in = new Intent();
                    in.setAction(AlertJobIntentService.networkResumeAction);
                    AlertJobIntentService.enqueueWork (appContext, in);
                } else {
                    final Intent in = new Intent(context, AlertIntentService.class);
                    in.setAction(AlertIntentService.networkResumeAction);
                    appContext.startService(in);
                }
            }

            if (intent == null) return;

            // This is the original connectivity intent saved when the alarm was set. Its extras
            // supply the network type and NetworkInfo checked below.
            final Bundle bundle = intent.getExtras();
            final Intent evtIntent = (Intent) bundle.get("EVENT_INTENT");
            final Bundle eventBundle = evtIntent.getExtras();

            // Continues only when the original event named a network type and the device is
            // roaming now. Otherwise only the resume step above has run.
            if ((Integer) eventBundle.get(ConnectivityManager.EXTRA_NETWORK_TYPE) != null && NetworkUtil.isNetworkRoaming(appContext)) {

                 NetworkInfo objNetworkInfo = (NetworkInfo) eventBundle.get(ConnectivityManager.EXTRA_NETWORK_INFO);

                if (objNetworkInfo != null) {
                    new StringBuilder("object ").append(objNetworkInfo.toString());

                   if (nwType==0) {
                       //NO Network is available

                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                           final Intent intent1 = new Intent();
                           intent1.setAction(AlertJobIntentService.sendNotAction);
                           intent1.putExtra(AlertJobIntentService.networkEventExtra, true);
                           intent1.putExtra(AlertJobIntentService.targetColorExtra, R.drawable.notif_yellow_full);
                           // -100 is the target IP class for the no-network state. It lies outside
                           // the server values 0, 1, 2 and -1 that the result handlers map to
                           // colors.
                           intent1.putExtra(AlertJobIntentService.targetIpClassExtra, -100);
                           AlertJobIntentService.enqueueWork(appContext, intent1);
                       } else {
                           final Intent intent1 = new Intent(context, AlertIntentService.class);
                           intent1.setAction(AlertIntentService.sendNotAction);
                           intent1.putExtra(AlertIntentService.networkEventExtra, true);
                           intent1.putExtra(AlertIntentService.targetColorExtra, R.drawable.notif_yellow_full);
                           intent1.putExtra(AlertIntentService.targetIpClassExtra, -100);
                           appContext.startService(intent1);
                       }

                       // Event type 2 carries the local network type, while the result handlers
                       // post type 1 with the server IP class.
                       BusHolder.getBus().post(new android.support.design.NetworkEvent(2, nwType));

                   } else if (nwType == MOBILE_NETWORK) {
                       //Mobile data Network is available
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                           final Intent intent1 = new Intent();
                           // On roaming mobile data the notification color comes from the server,
                           // so a server check is requested instead of a fixed color.
                           intent1.putExtra(AlertJobIntentService.networkEventExtra, true);
                           intent1.setAction(AlertJobIntentService.askServerAction);
                           AlertJobIntentService.enqueueWork(appContext, intent1);
                       } else {
                           final Intent intent1 = new Intent(context, AlertIntentService.class);
                           intent1.putExtra(AlertIntentService.networkEventExtra, true);
                           intent1.setAction(AlertIntentService.askServerAction);
                           this.appContext.startService(intent1);
                       }
                   } else if (nwType == WIFI_NETWORK) {
                       //WiFi Network is available

                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                           final Intent intent1 = new Intent();
                           intent1.setAction(AlertJobIntentService.sendNotAction);
                           intent1.putExtra(AlertJobIntentService.networkEventExtra, true);
                           intent1.putExtra(AlertJobIntentService.targetColorExtra, R.drawable.notif_white_full);
                           // -99 marks the WiFi state in the same way that -100 marks no network,
                           // with white as the fixed color.
                           intent1.putExtra(AlertJobIntentService.targetIpClassExtra, -99);
                           AlertJobIntentService.enqueueWork(appContext, intent1);
                       } else {
                           final Intent intent1 = new Intent(context, AlertIntentService.class);
                           intent1.setAction(AlertIntentService.sendNotAction);
                           intent1.putExtra(AlertIntentService.networkEventExtra, true);
                           intent1.putExtra(AlertIntentService.targetColorExtra, R.drawable.notif_white_full);
                           intent1.putExtra(AlertIntentService.targetIpClassExtra, -99);

                           appContext.startService(intent1);
                       }
                       BusHolder.getBus().post(new android.support.design.NetworkEvent(2, nwType));
                   }
                }
            }
        } else if (intent.getAction().equals("com.citctel.travelerfree.ROAMING_TEST_ACTION")) {
            SharedPreferences preferences = appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);


            if (intent.getExtras() != null && intent.getExtras().get("STATUS") != null) {
                // The status is stored only when the STATUS extra is present. getInt returns 0 if
                // that extra holds a value that is not an int.
                preferences.edit().putInt("PREF_ROAMING_TESTER_STATUS", intent.getExtras().getInt("STATUS"))
                        .apply();
            }
        } else {
            new StringBuilder("onReceive ").append(intent.getAction().toString());
        }
    }
}
