/*
 * Listener passed with each IP-class request from MyFcmListenerService.sendIpClass, holding a
 * reference to the requesting service.
 */
package com.privatro.datamall.gcm;

import com.privatro.dmsdk.callback2.IpClassListener;

final class IpClassRequestCallback implements IpClassListener {

   private MyFcmListenerService service;

   IpClassRequestCallback(MyFcmListenerService service) {
      this.service = service;
   }

   @Override
   public final void onResult(int returnCode, int ipClass) {
      // the result is not used
   }
}
