/*
 * Negative button of the storage-permission explanation dialog; it only closes the dialog, so no
 * permission request is made.
 */
package com.privatro.datamall.page.settings;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private SendLogClickListener owner;

    CancelClickListener(SendLogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
