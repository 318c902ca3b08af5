/*
 * Does the same job as AlertIntentHandler, but for AlertJobIntentService and the results from
 * AlertJobCallback. A what of 0 means the roaming type is saved under the last IP class
 * preference, announced on the bus as event type 1, and turned into a red, green, blue or purple
 * notification. Other codes are only logged. Whatever the outcome, a pending request held by the
 * service is sent afterwards.
 */
package com.privatro.datamall.roamalert;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.BusHolder;

final class AlertJobHandler extends Handler {

    private AlertJobIntentService service;

    AlertJobHandler(AlertJobIntentService service) {
        super();
        this.service = service;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        AlertJobIntentService.logMessage("checkIPbyServer handleMessage " + msg.arg1);

        try {
            if (msg.what == 0) {
                // obj holds the boxed roaming type set by the callback. If unboxing fails, the
                // catch below logs the exception instead of letting it escape.
                final int wsResult = (int) msg.obj;
                // The synchronous commit makes sure the stored IP class is written before
                // listeners get the bus event.
                AlertJobIntentService.appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putInt("PREF_LASTIPCLASS", wsResult).commit();
                AlertJobIntentService.logMessage("checkIPbyServer eventBus " + wsResult);
                BusHolder.getBus().post(new android.support.design.NetworkEvent(1, wsResult));

                // The notification color follows the IP class reported by the server
                if (wsResult == 0) {
                    AlertJobIntentService.showRoamNotification(AlertJobIntentService.appContext, R.drawable.notif_red_full, service.networkEvent);
                } else if (wsResult == 1){
                    AlertJobIntentService.showRoamNotification(AlertJobIntentService.appContext, R.drawable.notif_green_full, service.networkEvent);
                } else if (wsResult == 2){
                    AlertJobIntentService.showRoamNotification(AlertJobIntentService.appContext, R.drawable.notif_blue_full, service.networkEvent);
                } else if (wsResult == -1){
                    // -1 maps to purple. Values outside 0, 1, 2 and -1 post the bus event but show
                    // no notification.
                    AlertJobIntentService.showRoamNotification(AlertJobIntentService.appContext, R.drawable.notif_purple_full, service.networkEvent);
                }

            } else {

                if ("CTM_Production_Platform".equals("RnD_Platform") || "CTM_Production_Platform".equals("Staging_Platform")) {
                    AlertJobIntentService.showRoamNotification(AlertJobIntentService.appContext, R.drawable.ab_close, service.networkEvent);
                }

                AlertJobIntentService.logMessage("checkIPbyServer Error " + msg.what);
            }


        } catch (Exception e) {
            AlertJobIntentService.logMessage("GetIPClass Exception " + e);
        }

        // This sits outside the try, so the next pending request goes out even when this result
        // failed or threw.
        if (service.pendingRequest != null) {
            service.sendIpClassRequest();
        }



        AlertJobIntentService.logMessage("GetIPClass callback");
    }
}
