/*
 * Turns the result of an IP class lookup into a message on AlertIntentService's shared handler,
 * which then processes it.
 */
package com.privatro.datamall.roamalert;

import android.os.Message;

import com.privatro.dmsdk.callback2.IpClassListener;

final class AlertIntentCallback implements IpClassListener{

    private AlertIntentService service;

    AlertIntentCallback (AlertIntentService service) {
        this.service = service;
    }

    @Override
    public final void onResult(int ipClass, int roamingType) {
        final Message msg = AlertIntentService.handler.obtainMessage();

        // A zero ipClass counts as success and sends the roaming type as what 0; any other value
        // sends error code -1001.
        if (ipClass == 0) {
            msg.what = 0;
            msg.obj = roamingType;
        } else {
            msg.what = -1001;
        }

        AlertIntentService.handler.sendMessage(msg);
    }
}
