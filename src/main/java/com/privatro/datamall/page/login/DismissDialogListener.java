/*
 * Dialog click callback that closes the clicked SweetAlert dialog with its dismiss animation and
 * nothing more; the reset-error dialog uses it as its cancel action.
 */
package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class DismissDialogListener implements OnSweetClickListener {
    private ForgetPasswordResetFragment fragment;

    DismissDialogListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
