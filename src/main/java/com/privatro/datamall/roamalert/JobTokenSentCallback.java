/*
 * Stores in the given preferences whether a token upload succeeded, based on the count reported by
 * the listener.
 */
package com.privatro.datamall.roamalert;

import android.content.SharedPreferences;

import com.privatro.dmsdk.callback.CountListener;

final class JobTokenSentCallback implements CountListener {

    private SharedPreferences preferences;

    JobTokenSentCallback(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCount(int count) {
        if (count == 0) {
            // Only a count of exactly zero stores true. Any other count, including a negative one,
            // stores false.
            preferences.edit().putBoolean("sentTokenToServer", true).apply();//Successfully uploaded
        } else {
            preferences.edit().putBoolean("sentTokenToServer", false).apply();//Failed to upload token to server
        }
    }
}
