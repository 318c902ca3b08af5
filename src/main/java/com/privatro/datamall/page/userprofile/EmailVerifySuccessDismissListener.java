/*
 * Confirm handler of the verification success dialog: it closes the dialog, reports RESULT_OK and
 * finishes EmailVerifyActivity.
 */
package com.privatro.datamall.page.userprofile;

import android.app.Activity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class EmailVerifySuccessDismissListener implements OnSweetClickListener {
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
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // setResult must come before finish so the caller receives RESULT_OK rather than the
        // default canceled result.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
