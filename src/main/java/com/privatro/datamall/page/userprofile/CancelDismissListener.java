package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Calls dismissWithAnimation() on the dialog and nothing else. The activity stays open.
 */
final class CancelDismissListener implements OnSweetClickListener {
    /**
     * Holds the activity.
     */
    private EmailVerifyActivity activity;

    /**
     * Constructor for CancelDismissListener class.
     *
     * @param activity The activity
     */
    CancelDismissListener(EmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
