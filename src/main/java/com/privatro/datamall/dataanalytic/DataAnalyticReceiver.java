/*
 * Receiver that turns the data-analytic broadcast into a wakeful start of
 * DataAnalyticIntentService. It copies every extra so the service can read INPUT_DATA, and other
 * actions get no action.
 */
package com.privatro.datamall.dataanalytic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

public class DataAnalyticReceiver extends WakefulBroadcastReceiver {

    private Context appContext = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context.getApplicationContext();

        String action = intent.getAction();

        if (action.equals("com.citctel.travelerfree.DATA_ANALYTIC")) {
            Bundle b = intent.getExtras();

            Intent mIntent = new Intent(context, DataAnalyticIntentService.class);
            mIntent.putExtras(b);
            mIntent.setAction(DataAnalyticIntentService.ACTION_SUBMIT_DATA_ANALYTIC);

            // startWakefulService holds a wake lock until the service calls completeWakefulIntent
            // with this intent.
            startWakefulService(context, mIntent);
        } else {
            StringBuilder builder = new StringBuilder("onReceive ");
            builder.append(action.toString());
        }
    }
}
