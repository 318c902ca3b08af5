/*
 * Builds the settings screen from XML and wires each preference to a listener: the roaming alert,
 * the About and FAQ pages, the log email address and sending the log. It stores the host activity
 * in a static context that those listeners read. Sending the log needs storage permission, which
 * is requested with code 0; onRequestPermissionsResult sends the email when it is granted.
 * sendLogEmail attaches the log file from external storage to an email chooser addressed to the
 * saved log email, and does nothing when no address is set.
 */
package com.privatro.datamall.page.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.util.ApiLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Preference fragment holding the app settings.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * The value is 0, the request code used when asking for storage permission and matched in the
     * permission-result switch.
     */
    private final int defaultValue = 0x000;

    /**
     * This is static and set in onCreate to the host activity; the listeners in this package use
     * it for contexts and resources.
     */
    public static Context appContext;
    private SharedPreferences prefs;

    public SettingsFragment() {

    }

    /**
     * The preferences are added in onCreate, so nothing is created here.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is set before any listener can fire, since the listeners read this context when
        // clicked.
        this.appContext = getActivity();

        // Load the preferences from XML
        addPreferencesFromResource(R.xml.preferences);

        // This is the default preference store, where the preference screen saves values;
        // sendLogEmail reads the log address from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The roaming preference is optional; if present, it must be a CheckBoxPreference or the
        // cast fails.
        Preference roamingPref = findPreference("PREF_ROAMALERT_ENABLE");
        if (roamingPref != null)
            ((CheckBoxPreference) roamingPref).setOnPreferenceChangeListener(
                    new RoamAlertChangeListener(this));
        // The About and FAQ preferences are looked up without null checks, so the XML must define
        // both.
        Preference aboutPref = findPreference("PREF_ABOUT");
        aboutPref.setOnPreferenceClickListener(new AboutClickListener(this));

        Preference faqPref = findPreference("PREF_USEAGE");
        faqPref.setOnPreferenceClickListener(new FaqClickListener(this));

        Preference logEmailPref = findPreference("PREF_LOGEMAIL");
        if(logEmailPref!=null) {
            // An empty saved address leaves the summary from the XML in place.
            String logEmail = prefs.getString("PREF_LOGEMAIL", "");

            if (!logEmail.isEmpty())
                logEmailPref.setSummary(logEmail);

            logEmailPref.setOnPreferenceChangeListener(new LogEmailChangeListener(this));
        }

        Preference sendLogPref = findPreference("PREF_SENDLOG");
        if(sendLogPref!=null)
            sendLogPref.setOnPreferenceClickListener(new SendLogClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        AppLog.getInstance();
        AppLog.logInfo("SettingsFragment", "permissions:" + permissions);
        AppLog.getInstance();
        AppLog.logInfo("SettingsFragment", "grantResults:" + grantResults);
        switch (requestCode) {
            // Only request code 0 is handled; other codes pass through with no action.
            case defaultValue:
                // Only the first result, for write storage, decides the outcome. An empty result
                // array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLog.getInstance();
                    AppLog.logInfo("SettingsFragment", "permission granted");
                    sendLogEmail();
                } else {
                    AppLog.getInstance();
                    AppLog.logInfo("SettingsFragment", "permission denied");
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs once the view exists. The title gains the ACME_ prefix and the version name, or
        // stays unchanged if the package is not found.
        Preference appVersonPref = findPreference("pref_app_version");

        if(appVersonPref!=null) {

            PackageInfo packageInfo = null;
            String version = "";
            try {
                packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),0);
                version = "ACME_"+packageInfo.versionName;
                appVersonPref.setTitle(appVersonPref.getTitle() + version);

            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    final void sendLogEmail(){
        String logAdd;
        logAdd = prefs.getString("PREF_LOGEMAIL", "");

        // With no saved address, no email is prepared at all.
        if(!logAdd.isEmpty()){
            String appId = appContext.getPackageName();
            // The relative path of the log file, built from ApiLog's folder, prefix and extension,
            // is resolved under the external storage root.
            String logName = ApiLog.logFolder + "/" + ApiLog.logPrefix + ApiLog.logExtension;

            String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            final File emailLogfile = new File(fullPath, logName);

            // The trailing space in the pattern ends up at the end of the subject.
            String dateInfo = new SimpleDateFormat("yyyyMMdd HH:mm:ss ").format(new Date());

            Uri uriToMail;
            // From Android N, sharing file URIs with other apps is blocked, so a content URI from
            // the app's FileProvider is used; this authority must match the declared provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriToMail = FileProvider.getUriForFile(
                        this.getActivity(),
                        "com.privatro.ctm.sdkdatamall.fileprovider",
                        emailLogfile);
            } else {
                uriToMail = Uri.fromFile(emailLogfile);
            }

            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("vnd.android.cursor.dir/email");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{logAdd});
            emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uriToMail);
            // The subject is the package name, the log prefix and the timestamp, separated by
            // spaces.
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appId + " " + ApiLog.logPrefix + " " + dateInfo);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, AppUtils.getDeviceInfo(appContext));
            // The chooser lets the user pick the sending app; its title is empty.
            startActivity(Intent.createChooser(emailIntent, ""));


        }
    }
}
