/*
 * Shows the FAQ page in a web view dialog when its preference is tapped, reading the page address
 * from a string resource.
 */
package com.privatro.datamall.page.settings;

import android.support.v7.preference.Preference;

import com.privatro.ctm.sdkdatamall.R;

final class FaqClickListener implements Preference.OnPreferenceClickListener {
    private SettingsFragment fragment;

    FaqClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        UrlDialog.showUrlDialog(fragment.appContext, fragment.appContext.getResources().getString(R.string.setting_url_faq));
        // True marks the click as handled.
        return true;
    }
}
