/*
 * Shows the About screen: a preference list loaded from XML, wrapped in a layout that adds a
 * toolbar with a back icon. The app version is appended to the version preference's title. The
 * terms, privacy and legal preferences each open their page, whose address comes from string
 * resources, in a web view dialog through UrlDialog. The activity stores itself in a static
 * context field that the click handler later uses for resources and dialogs.
 */
package com.privatro.datamall.page.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privatro.ctm.sdkdatamall.R;

public class SettingAboutActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    private Toolbar toolbar;
    /**
     * This is set to this activity in onCreate and read by onPreferenceClick.
     */
    private static Context activityContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContext = this;

        // Wrap the preference content in a layout that holds the toolbar
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        // This is the view that PreferenceActivity placed in the content frame, which holds the
        // preference list.
        View content = rootView.getChildAt(0);

        LinearLayout toolbarContainer = (LinearLayout) View.inflate(this, R.layout.activity_setting_about, null);

        // The content is removed from the frame before it is added to the container, because a
        // view can have only one parent.
        rootView.removeAllViews();

        toolbarContainer.addView(content);

        rootView.addView(toolbarContainer);

        toolbar = (Toolbar) toolbarContainer.findViewById(R.id.setting_toolbar);

        Resources res = this.getResources();
        toolbar.setTitle(res.getString(R.string.pref_about));
        toolbar.setNavigationIcon(R.drawable.ab_back);

        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));

        // The list view now sits inside the toolbar container, so the loaded preferences appear
        // below the toolbar.
        addPreferencesFromResource(R.xml.preferences_about);

        Preference appVersonPref = findPreference("pref_app_version");

        // The version preference may be absent from the XML, so it is checked for null.
        if(appVersonPref!=null) {

            PackageInfo packageInfo = null;
            String version = "";
            // If the package is not found, the title stays unchanged. Otherwise, with version name
            // 1.2, the title gains ACME_1.2 right after its existing text.
            try {
                packageInfo = activityContext.getPackageManager().getPackageInfo(activityContext.getPackageName(),0);
                version = "ACME_"+packageInfo.versionName;
                appVersonPref.setTitle(appVersonPref.getTitle() + version);

            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // These three preferences are looked up without a null check, so the XML must define each
        // key.
        Preference serviceTermPref = (Preference) findPreference("pref_terms_service");
        serviceTermPref.setOnPreferenceClickListener(this);
        Preference privacyPref = (Preference) findPreference("pref_privacy_policy");
        privacyPref.setOnPreferenceClickListener(this);
        Preference legalPref = (Preference) findPreference("pref_legal_notices");
        legalPref.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Keys are compared with the XML keys; any other key opens nothing.
        if (preference.getKey().equals("pref_terms_service")) {
            UrlDialog.showUrlDialog(activityContext,
                    activityContext.getResources().getString(R.string.setting_url_terms));
        } else if (preference.getKey().equals("pref_privacy_policy")) {
            UrlDialog.showUrlDialog(activityContext,
                    activityContext.getResources().getString(R.string.setting_url_privacy));
        } else if (preference.getKey().equals("pref_legal_notices")) {
            UrlDialog.showUrlDialog(activityContext,
                    activityContext.getResources().getString(R.string.setting_url_declaimer));
        }
        // Returns false for every key, so the click is always reported as unhandled.
        return false;
    }
}
