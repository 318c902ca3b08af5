/*
 * Opens the About screen when its preference is tapped, starting SettingAboutActivity from the
 * context the fragment keeps.
 */
package com.privatro.datamall.page.settings;

import android.content.Intent;
import android.support.v7.preference.Preference;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
    private SettingsFragment fragment;

    AboutClickListener(SettingsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent myIntent = new Intent(fragment.appContext, SettingAboutActivity.class);
        fragment.startActivity(myIntent);
        // Returning true marks the click as handled.
        return true;
    }

}
