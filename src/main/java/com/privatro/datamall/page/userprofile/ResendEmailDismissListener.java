/*
 * Resend button of the mapped-301 error dialog: it closes the dialog and taps the activity's
 * resendButton in code.
 */
package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class ResendEmailDismissListener implements OnSweetClickListener {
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
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // callOnClick runs whatever click listener resendButton carries, so the resend takes the
        // same path as a real tap.
        this.activity.resendButton.callOnClick();
    }
}
