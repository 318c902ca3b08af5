/*
 * Gson type token for a String-to-Object HashMap, used by NotificationMsgCallback to parse
 * appparam JSON.
 */
package com.privatro.datamall.gcm;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class AppParamTypeToken extends TypeToken<HashMap<String, Object>> {

   private NotificationMsgCallback parent;

   AppParamTypeToken(NotificationMsgCallback parent) {
      this.parent = parent;
   }
}
