/*
 * Handles the reply to a promotion_ad lookup: on return code 0 it reads title, content and
 * appparam from the ContentValues, parses appparam as a JSON object, and asks
 * MyFcmListenerService.showNotification to post a type 3 notification only when the popup flag is
 * true.
 */
package com.privatro.datamall.gcm;

import android.content.ContentValues;

import com.privatro.datamall.data.Message;
import com.privatro.dmsdk.callback.ContentValuesListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;

// promotion_ad

final class NotificationMsgCallback implements ContentValuesListener
{
   private MyFcmListenerService service;

   NotificationMsgCallback(MyFcmListenerService service) {
      this.service = service;
   }

   @Override
   public final void onResult(int ret, ContentValues value) {
      new StringBuilder("onGetNotificationMsgListener returnCode:").append(ret);
      if(ret == 0) {
         new StringBuilder("onGetNotificationMsgListener value:").append(value);
         // title content appparam
         Message msg = new Message();
         msg.title = value.getAsString("title");
         msg.content = value.getAsString("content");
         msg.appParam = value.getAsString("appparam");
         Gson gson = new GsonBuilder().create();
         Type typeToken = (new AppParamTypeToken(this)).getType();
         // Gson returns null for a null appparam string, so a promotion without appparam is never
         // shown; a nonzero return code is likewise dropped without output.
         HashMap appParamMap = (HashMap)gson.fromJson(msg.appParam, typeToken);

         if(appParamMap != null && appParamMap.get("popup") != null && ((Boolean)appParamMap.get("popup")).booleanValue()) {
            this.service.showNotification(3, msg.title, msg.content);
         }
      }
   }
}
