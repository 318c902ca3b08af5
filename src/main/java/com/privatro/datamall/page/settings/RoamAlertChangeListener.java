/*
 * Starts or stops the roaming alert work when the roaming alert checkbox changes. A "true" value
 * sends the ask-server action twice: once as a first request and once to enable the alert. Any
 * other value sends the cancel action. On Android O and later the work goes through
 * AlertJobIntentService.enqueueWork, and on older versions AlertIntentService is started directly
 * with the matching action.
 */
package com.privatro.datamall.page.settings;

import android.content.Intent;
import android.os.Build;
import android.support.v7.preference.Preference;

import com.privatro.datamall.roamalert.AlertIntentService;
import com.privatro.datamall.roamalert.AlertJobIntentService;

final class RoamAlertChangeListener implements Preference.OnPreferenceChangeListener {
    private SettingsFragment fragment;

    RoamAlertChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {

        // The checkbox passes a Boolean, whose string form is "true" when it is checked.
        if (newValue.toString().equals("true")) {

            // Android O limits starting background services, so the job intent service is used
            // from O on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Intent intent = new Intent();
                // This intent names no component; enqueueWork directs it to the job service.
                intent.setAction(AlertJobIntentService.askServerAction);
                AlertJobIntentService.enqueueWork(fragment.appContext, intent);
            } else {
                Intent firstIntent = new Intent(fragment.appContext, AlertIntentService.class);
                firstIntent.setAction(AlertIntentService.askServerAction);
                fragment.appContext.startService(firstIntent);
            }

            // enable alert

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This is the same action as the first request above, so the server is asked a
                // second time.
                final Intent intent = new Intent();
                intent.setAction(AlertJobIntentService.askServerAction);
                AlertJobIntentService.enqueueWork(fragment.appContext, intent);
            } else {
                Intent enableIntent = new Intent(fragment.appContext, AlertIntentService.class);
                enableIntent.setAction(AlertIntentService.askServerAction);
                fragment.appContext.startService(enableIntent);
            }

        } else {
            // disable alert

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Intent intent = new Intent();
                intent.setAction(AlertJobIntentService.cancelNotAction);
                AlertJobIntentService.enqueueWork(fragment.appContext, intent);
            } else {
                Intent disableIntent = new Intent(fragment.appContext, AlertIntentService.class);
                disableIntent.setAction(AlertIntentService.cancelNotAction);
                fragment.appContext.startService(disableIntent);
            }
        }
        // Returning true lets the checkbox store its new state.
        return true;
    }
}
