/*
 * Carries an IP class lookup result to AlertJobIntentService's shared handler as a message, so the
 * handler does the work.
 */
package com.privatro.datamall.roamalert;

import android.os.Message;

import com.privatro.dmsdk.callback2.IpClassListener;

final class AlertJobCallback implements IpClassListener{

    private AlertJobIntentService service;

    AlertJobCallback (AlertJobIntentService service) {
        this.service = service;
    }

    @Override
    public final void onResult(int ipClass, int roamingType) {
        final Message msg = AlertJobIntentService.handler.obtainMessage();

        // Only an ipClass of 0 is success, and it carries the roaming type in obj. Every other
        // value becomes what -1001 with no payload.
        if (ipClass == 0) {
            msg.what = 0;
            msg.obj = roamingType;
        } else {
            msg.what = -1001;
        }

        AlertJobIntentService.handler.sendMessage(msg);
    }
}
