package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class ResendEmailDismissListener implements k {
    /**
     * Holds the activity.
     */
    private EmailVerifyActivity activity;

    /**
     * Constructor for ResendEmailDismissListener class.
     *
     * @param activity The activity
     */
    ResendEmailDismissListener(EmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g sweetAlertDialog) {
        sweetAlertDialog.a();
        // Triggers the resend button's own handler, so this path behaves exactly like a tap on it.
        this.activity.resendButton.callOnClick();
    }
}
