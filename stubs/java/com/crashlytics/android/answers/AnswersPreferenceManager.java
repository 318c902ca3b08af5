// Stand-in for the Answers kit's AnswersPreferenceManager.
package com.crashlytics.android.answers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether analytics has been launched once on this install.
 */
class AnswersPreferenceManager {
    private static final String KEY_LAUNCHED = "analytics_launched";
    private final SharedPreferences preferences;

    AnswersPreferenceManager(Context context) {
        this.preferences = context.getSharedPreferences("answers", Context.MODE_PRIVATE);
    }

    /** setAnalyticsLaunched() */
    void setAnalyticsLaunched() {
        preferences.edit().putBoolean(KEY_LAUNCHED, true).apply();
    }

    /** hasAnalyticsLaunched() */
    boolean hasAnalyticsLaunched() {
        return preferences.getBoolean(KEY_LAUNCHED, false);
    }
}
