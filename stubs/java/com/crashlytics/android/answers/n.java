// Stand-in for the Answers kit's AnswersPreferenceManager, named as the project's files name it.
package com.crashlytics.android.answers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether analytics has been launched once on this install.
 */
class n {
    private static final String KEY_LAUNCHED = "analytics_launched";
    private final SharedPreferences preferences;

    n(Context context) {
        this.preferences = context.getSharedPreferences("answers", Context.MODE_PRIVATE);
    }

    /** setAnalyticsLaunched() */
    void a() {
        preferences.edit().putBoolean(KEY_LAUNCHED, true).apply();
    }

    /** hasAnalyticsLaunched() */
    boolean b() {
        return preferences.getBoolean(KEY_LAUNCHED, false);
    }
}
