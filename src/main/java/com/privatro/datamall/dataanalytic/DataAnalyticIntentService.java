/*
 * Background service that submits analytic data passed on by DataAnalyticReceiver. Non-empty data
 * goes to SessionManager, and the server's answer comes back through AnalyticSubmitCallback to the
 * static handler made in onCreate, which ends the wake lock. currentIntent links each request to
 * that later release.
 */
package com.privatro.datamall.dataanalytic;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.privatro.dmsdk.callback2.AnalyticData;
import com.privatro.dmsdk.callback2.SessionManager;

public class DataAnalyticIntentService extends IntentService {

    /**
     * DataAnalyticReceiver sets this constant as the action, so the two always agree.
     */
    public static String ACTION_SUBMIT_DATA_ANALYTIC = "ACTION_SUMBIT_DATA_ANALYTIC";

    /**
     * Static so AnalyticSubmitCallback can reach it; created in onCreate on the main thread, so
     * results are handled there, not on the worker thread.
     */
    static Handler handler;

    Intent currentIntent = null;

    public DataAnalyticIntentService() {
        super("DataAnalyticIntentService");
    }

    // Logging hook; does nothing
    static void log(String message) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        getApplicationContext();
        handler = new AnalyticResultHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getApplicationContext();
        // Kept so the handler can release this intent's wake lock after the request returns.
        currentIntent = intent;

        String action = intent.getAction();
        Bundle b = intent.getExtras();

        StringBuilder builder = new StringBuilder("onHandleIntent ");
        builder.append(action.toString());

        if (action.equals(ACTION_SUBMIT_DATA_ANALYTIC)) {
            AnalyticData inputData = b.getParcelable("INPUT_DATA");

            try {
                // A null inputData throws here and lands in the catch; a missing home number or
                // empty data means nothing is sent.
                if (inputData.homeMsisdn == null || inputData.inputdata.isEmpty()) {
                    if (currentIntent != null) {
                        DataAnalyticReceiver.completeWakefulIntent(currentIntent);
                    }
                } else {
                    SessionManager.getInstance().postDataAnalytic(inputData, new AnalyticSubmitCallback(this));
                    // AnalyticResultHandler releases the wake lock once the server has answered.
                    return;
                }
            } catch (Exception e) {
                builder = new StringBuilder("POSTDataAnalyticClass Exception ");
                builder.append(e);
            }
        }

        // Runs on every path but a sent submission, whose callback releases the wake lock.
        DataAnalyticReceiver.completeWakefulIntent(currentIntent);
    }
}
