/*
 * Keeps a stored flag that tells whether this app currently shows a status bar notification. A
 * posted notification sets it to 1 and a removed one sets it to -1. While the service exists, it
 * also registers NotificationReceiver, which rescans all active notifications on request and
 * rewrites the same flag. onCreate sets appContext before registering the receiver, and onDestroy
 * unregisters that same receiver.
 */
package com.privatro.datamall.roamalert;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationService extends NotificationListenerService {
	
	private NotificationReceiver receiver;
	private static String ACTION_CHECK_NOTIFICATION = "com.privatro.travelerfree.roamalert.checknotification";
    /**
     * Set in onCreate, and read both here and by NotificationReceiver when writing the flag.
     */
    Context appContext;

    String logTag = "NLService";

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        if (receiver == null) receiver = new NotificationReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CHECK_NOTIFICATION);
        
        // From Android 14 a receiver of other apps' broadcasts must say that it is exported (the flag
        // came with Android 13).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_EXPORTED lets broadcasts from outside this app reach the check-notification
            // receiver.
            this.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
        this.registerReceiver(receiver, filter);    
        }
    }


    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(receiver);

    }



    public void onNotificationPosted(StatusBarNotification sbn) {
    	new StringBuilder("NotificationService *** sbn.getPackageName():").append(sbn.getPackageName()).append(" , ").append(getPackageName());
    	
    	if (sbn.getPackageName().equals(getPackageName())) {
    		appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putInt("PREF_EXISTNOTIFICATION", 1).apply();
        }
    }

    /**
     * Removing any one of this app's notifications sets -1, even if others are still shown. The
     * receiver's rescan gives the full answer.
     */
    public void onNotificationRemoved(StatusBarNotification sbn) {
    	new StringBuilder("NotificationService *** sbn.getPackageName():").append(sbn.getPackageName()).append(" , ").append(getPackageName());
    	
    	if (sbn.getPackageName().equals(getPackageName())) {    		
    		appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putInt("PREF_EXISTNOTIFICATION", -1).commit();
				}
    }

}
