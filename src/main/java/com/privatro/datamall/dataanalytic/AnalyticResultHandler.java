/*
 * Receives the analytic submission result and releases the wake lock of the service's current
 * intent, whatever the message's what code.
 */
package com.privatro.datamall.dataanalytic;

import android.os.Handler;
import android.os.Message;

final class AnalyticResultHandler extends Handler {

    private DataAnalyticIntentService service;

    AnalyticResultHandler(final DataAnalyticIntentService service) {
        super();
        this.service = service;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Null until onHandleIntent has run at least once.
        if (service.currentIntent != null) {
            DataAnalyticReceiver.completeWakefulIntent(service.currentIntent);
        }
        DataAnalyticIntentService.log("POSTDataAnalyticClass callback");
    }
}
