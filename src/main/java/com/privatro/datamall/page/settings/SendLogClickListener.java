/*
 * Handles a tap on the send-log preference, making sure storage permission is granted before the
 * log email is sent. If the system says a rationale should be shown, a dialog explains the need.
 * Its OK button asks again through RequestStoragePermissionListener, and Cancel just closes it.
 * When the permission is not yet granted it is asked for at once; when it is granted, the
 * fragment's sendLogEmail is called.
 */
package com.privatro.datamall.page.settings;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.Preference;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;

final class SendLogClickListener implements Preference.OnPreferenceClickListener {
    /**
     * This field is package-visible so the dialog's permission listener can reach the fragment to
     * ask for permission.
     */
    final SettingsFragment fragment;

    SendLogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // This is checked first because it is true only after the user has denied the permission
        // before without choosing not to be asked again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            AppLog.getInstance();
            AppLog.logInfo("SettingsFragment", "shouldShowRequestPermissionRationale WRITE_EXTERNAL_STORAGE");

            AlertDialog.Builder AlertDialog = new AlertDialog.Builder(fragment.getActivity());
            AlertDialog.setMessage("Please allow STORAGE Permission");
            AlertDialog.setPositiveButton(fragment.getString(R.string.general_ok), new RequestStoragePermissionListener(this));
            AlertDialog.setNegativeButton(fragment.getString(R.string.title_cancel), new CancelClickListener(this));
            AlertDialog.show();
        } else if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Never asked yet: asked at once, and a grant sends the log from the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 0);
        } else {
            // Already granted, so the log email is sent directly.
            fragment.sendLogEmail();
        }
        // True marks the click as handled.
        return true;
    }
}
