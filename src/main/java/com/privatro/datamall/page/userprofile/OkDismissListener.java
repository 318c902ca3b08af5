package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Calls a() on the dialog and nothing else. The activity stays open.
 */
final class OkDismissListener implements k {
    /**
     * Holds the activity.
     */
    private EmailVerifyActivity activity;

    /**
     * Constructor for OkDismissListener class.
     *
     * @param activity The activity
     */
    OkDismissListener(EmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g sweetAlertDialog) {
        sweetAlertDialog.a();
    }
}
