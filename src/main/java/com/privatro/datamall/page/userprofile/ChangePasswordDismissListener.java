package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Handed to a dialog as its callback: calls dismissWithAnimation() on that dialog, then finishes the change-password
 * activity.
 */
final class ChangePasswordDismissListener implements OnSweetClickListener {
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
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        this.activity.finish();
    }
}
