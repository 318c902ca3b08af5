/*
 * Exercises the settings screen inside MainActivity. openSettings reaches the SettingsFragment
 * through the side menu, and each test taps its RecyclerView rows by position: 1 is FAQ, 2 About,
 * 3 the log address and 4 sending the log. Some rows open a dialog holding a WebView, which
 * urlShown reads. The send row needs WRITE_EXTERNAL_STORAGE before it hands the log file to a
 * chooser intent. The three tests cover that send with storage granted up front, granted after a
 * rationale dialog, and asked for on the first try.
 */
package com.privatro.datamall.page.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** The page that the last URL dialog loads. */
    private static String urlShown() {
        // The latest dialog must be a URL dialog whose content view is a WebView, or the cast
        // fails.
        WebView page = (WebView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        return shadowOf(page).getLastLoadedUrl();
    }

    /**
     * getChildAt counts laid-out children, which match adapter positions while the list is
     * unscrolled. Idling lets the work the click posts finish before the caller looks.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        AppHost.idle();
    }

    /** The settings, opened from the side menu. */
    private static SettingsFragment openSettings(MainActivity main) {
        // Home opens the drawer so its settings entry can be clicked. After idling, the fragment
        // is found under the tag "fragment".
        shadowOf(main).clickMenuItem(android.R.id.home);
        main.findViewById(R.id.menu_setting).performClick();
        AppHost.idle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    @Test
    public void faqLogEmailAndAbout() throws Exception {
        // Storage allowed in the phone's settings, so the SDK writes its log from the start on.
        shadowOf(AppHost.phone()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        SettingsFragment settings = openSettings(main);
        RecyclerView rows = settings.getListView();

        tapRow(rows, 1);
        assertEquals(main.getString(R.string.setting_url_faq), urlShown());
        // Dismissing keeps the next getLatestDialog from returning this dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // The address the log goes to, then the log sent from the phone's mail app.
        tapRow(rows, 3);
        EditText address = ShadowDialog.getLatestDialog().findViewById(android.R.id.edit);
        address.setText("support@mail.example");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The positive button saves the typed address into PREF_LOGEMAIL, and the preference
        // summary then shows it.
        assertEquals("support@mail.example", settings.findPreference("PREF_LOGEMAIL").getSummary().toString());
        tapRow(rows, 4);
        // Sending wraps a mail intent in a chooser. The address and the log file travel as extras
        // of the inner intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI path is checked separately from the file on external storage, which is
        // read below.
        assertEquals("/log/sdkdatamall/sdkdatamall_api.log", log.getPath());
        File file = new File(Environment.getExternalStorageDirectory(), "sdkdatamall/sdkdatamall_api.log");
        // The log is written in the background, so the test waits for the file before looking for
        // WEBAPI entries in it.
        AppHost.await(file::exists);
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("WEBAPI"));

        tapRow(rows, 2);
        SettingAboutActivity about = AppHost.open(main);
        assertEquals("Version ACME_2.0.4", about.findPreference("pref_app_version").getTitle().toString());
        ListView list = about.getListView();
        String[] urls = {null, main.getString(R.string.setting_url_terms), main.getString(R.string.setting_url_privacy),
                main.getString(R.string.setting_url_declaimer)};
        // Rows 1 to 3 of the About list open the terms, privacy and disclaimer pages in turn. Each
        // dialog is dismissed before the next tap.
        for (int i = 1; i < 4; i++) {
            list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            assertEquals(urls[i], urlShown());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void afterADenialTheLogIsSentOnceStorageIsAllowed() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        SettingsFragment settings = openSettings(main);
        // The address is stored directly, so the send row goes straight to the storage check.
        settings.getPreferenceManager().getSharedPreferences().edit().putString("PREF_LOGEMAIL", "support@mail.example").commit();
        // Reporting that a rationale should be shown makes the send row show an explanation dialog
        // first. Its positive button leads to the permission request.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        tapRow(settings.getListView(), 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Feeding a granted result back through the activity resumes the send, which then starts
        // the chooser.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theFirstSendAsksForStorage() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        SettingsFragment settings = openSettings(main);
        settings.getPreferenceManager().getSharedPreferences().edit().putString("PREF_LOGEMAIL", "support@mail.example").commit();
        // With no grant and no rationale, the first send requests the permission at once, with no
        // explanation dialog.
        tapRow(settings.getListView(), 4);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
    }
}
