/*
 * Receives the result of AppLogic.updatePushToken started in MyFcmListenerService.onNewToken and
 * records it in the sentTokenToServer preference: true for return code 0, false for any other
 * code. Writes use apply, so they are saved asynchronously without blocking the callback.
 */
package com.privatro.datamall.gcm;

import android.content.SharedPreferences;

import com.privatro.dmsdk.callback.CountListener;

final class TokenRegistrationCallback implements CountListener {

   private SharedPreferences preferences;
   private MyFcmListenerService service;

   TokenRegistrationCallback(MyFcmListenerService service, SharedPreferences sp) {
      this.service = service;
      this.preferences = sp;
   }

   @Override
   public final void onCount(int returnCode) {
      new StringBuilder("FCM sendRegistrationToServer UpdatePushNotificationKey returnCode:")
            .append(returnCode);
      if (returnCode == 0) {
         this.preferences.edit().putBoolean("sentTokenToServer", true).apply();
      } else {
         this.preferences.edit().putBoolean("sentTokenToServer", false).apply();
      }
   }
}
