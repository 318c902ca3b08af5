/*
 * Keeps the log email preference's summary showing the address that was just entered.
 */
package com.privatro.datamall.page.settings;

import android.support.v7.preference.Preference;

final class LogEmailChangeListener implements Preference.OnPreferenceChangeListener {
    private SettingsFragment fragment;

    LogEmailChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        // Returning true accepts the value, so it is saved to the preferences.
        return true;
    }
}
