/*
 * Processes the lookup results that AlertIntentCallback posts for AlertIntentService. On success,
 * the roaming type is stored as the last IP class, posted on the event bus as event type 1, and
 * mapped to a colored roaming notification. Any other message is logged as an error. After either
 * outcome, the service's pending request, if there is one, is sent next.
 */
package com.privatro.datamall.roamalert;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.BusHolder;

final class AlertIntentHandler extends Handler {

    private AlertIntentService service;

    AlertIntentHandler(AlertIntentService service) {
        super();
        this.service = service;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        AlertIntentService.logMessage("checkIPbyServer handleMessage " + msg.arg1);

        try {
            if (msg.what == 0) {
                // The callback sets obj to the boxed roaming type. If obj were null, unboxing
                // would throw, and the catch below would log the exception.
                final int wsResult = (int) msg.obj;
                // commit writes synchronously, so the value is stored before the bus event is
                // posted.
                AlertIntentService.appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putInt("PREF_LASTIPCLASS", wsResult).commit();
                AlertIntentService.logMessage("checkIPbyServer eventBus " + wsResult);
                BusHolder.getBus().post(new android.support.design.NetworkEvent(1, wsResult));

                // The notification color follows the IP class reported by the server
                if (wsResult == 0) {
                        AlertIntentService.showRoamNotification(AlertIntentService.appContext, R.drawable.notif_red_full, service.networkEvent);
                } else if (wsResult == 1){
                        AlertIntentService.showRoamNotification(AlertIntentService.appContext, R.drawable.notif_green_full, service.networkEvent);
                } else if (wsResult == 2){
                        AlertIntentService.showRoamNotification(AlertIntentService.appContext, R.drawable.notif_blue_full, service.networkEvent);
                } else if (wsResult == -1){
                        // -1 gets purple. Any value other than 0, 1, 2 or -1 shows no notification
                        // here.
                        AlertIntentService.showRoamNotification(AlertIntentService.appContext, R.drawable.notif_purple_full, service.networkEvent);
                }

            } else {

                if ("CTM_Production_Platform".equals("RnD_Platform") || "CTM_Production_Platform".equals("Staging_Platform")) {
                    AlertIntentService.showRoamNotification(AlertIntentService.appContext, R.drawable.ab_close, service.networkEvent);
                }

                AlertIntentService.logMessage("checkIPbyServer Error " + msg.what);
            }


        } catch (Exception e) {
            AlertIntentService.logMessage("GetIPClass Exception " + e);
        }

        // This runs after the try block, so a pending request is still sent after an error message
        // or a caught exception.
        if (service.pendingRequest != null) {
            service.sendIpClassRequest();
        }



        AlertIntentService.logMessage("GetIPClass callback");
    }
}
