/*
 * Dialog button handler that only closes the SweetAlertDialog with its exit animation and takes no
 * other action.
 */
package com.privatro.datamall.connectiontest;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Dismiss dialog
 */
final class DismissListener implements OnSweetClickListener {

    private TutorialFragment activity;

    DismissListener(final TutorialFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
