package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class EmailVerifySuccessDismissListener implements k {
    /**
     * Holds the activity.
     */
    private EmailVerifyActivity activity;

    /**
     * Constructor for EmailVerifySuccessDismissListener class.
     *
     * @param activity The activity
     */
    EmailVerifySuccessDismissListener(EmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g sweetAlertDialog) {
        sweetAlertDialog.a();
        // -1 is Activity.RESULT_OK, so the caller sees a completed verification.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
