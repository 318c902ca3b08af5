package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Handed to a dialog as its callback: calls a() on that dialog, then finishes the change-password
 * activity.
 */
final class ChangePasswordDismissListener implements k {
    /**
     * Holds the activity.
     */
    private ChangePasswordActivity activity;

    /**
     * Constructor for ChangePasswordDismissListener class.
     *
     * @param activity The activity
     */
    ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g sweetAlertDialog) {
        sweetAlertDialog.a();
        this.activity.finish();
    }
}
