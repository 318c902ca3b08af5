/*
 * Server callback for an analytic submission that converts the error code into a message for the
 * service's static handler.
 */
package com.privatro.datamall.dataanalytic;

import android.os.Message;

import com.privatro.dmsdk.callback2.AnalyticListener;

final class AnalyticSubmitCallback implements AnalyticListener {

    private DataAnalyticIntentService service;

    AnalyticSubmitCallback(final DataAnalyticIntentService service) {
        this.service = service;
    }

    @Override
    public final void onAnalytic(int err) {
        Message msg = DataAnalyticIntentService.handler.obtainMessage();

        // 0 stays 0 and any non-zero error becomes -1001; AnalyticResultHandler does not read the
        // code.
        if (err == 0) {
            msg.what = 0;
        } else {
            msg.what = -1001;
        }

        DataAnalyticIntentService.handler.sendMessage(msg);
    }
}
