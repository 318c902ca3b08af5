/*
 * Gson type token for a String-to-Object HashMap, used by MyFcmListenerService to parse
 * command_args JSON.
 */
package com.privatro.datamall.gcm;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class ArgMapTypeToken extends TypeToken<HashMap<String, Object>> {

   private MyFcmListenerService service;

   ArgMapTypeToken(MyFcmListenerService service) {
      this.service = service;
   }
}
