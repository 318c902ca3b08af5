package com.privatro.datamall.page.settings;

import android.content.DialogInterface;

final class RequestStoragePermissionListener implements DialogInterface.OnClickListener {
    private SendLogClickListener owner;

    RequestStoragePermissionListener(SendLogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Request code 0 is the value SettingsFragment.onRequestPermissionsResult switches on.
        // Write storage comes first because that handler only checks the first result.
        // Asked through the fragment, so the answer comes back to its onRequestPermissionsResult.
        owner.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}, 0);
    }
}
