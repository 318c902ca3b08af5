/*
 * Responds to a check-notification broadcast for NotificationService. It scans the active status
 * bar notifications and stores 1 if one belongs to this app, or -1 if none does.
 */
package com.privatro.datamall.roamalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

final class NotificationReceiver extends BroadcastReceiver {

    private NotificationService service;

    NotificationReceiver(NotificationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        new StringBuilder("NotificationService ********** NLServiceReceiver intent.getStringExtra(command):").append(intent.getStringExtra("command"));


        // Acts only when the broadcast has a command extra, with any value, and the listener
        // returns an active notification list. Otherwise the stored flag is left untouched.
        if(intent.getStringExtra("command")!=null && service.getActiveNotifications()!=null)
        {
            int existNotification = -1;

            for (StatusBarNotification sbn : service.getActiveNotifications()) {
                new StringBuilder("NotificationService *** sbn.getPackageName():").append(sbn.getPackageName()).append(" , ").append(service.getPackageName());
                // Stops at the first notification from this package, because one match is enough
                // to store 1.
                if (sbn.getPackageName().equals(service.getPackageName())) {
                    existNotification = 1;
                    break;
                }
            }

            service.appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putInt("PREF_EXISTNOTIFICATION", existNotification).commit();
            return;
        }
    }
}
