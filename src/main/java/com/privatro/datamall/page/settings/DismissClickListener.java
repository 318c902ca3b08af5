/*
 * Closes the dialog it is attached to; the URL dialog uses it for its OK button.
 */
package com.privatro.datamall.page.settings;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
