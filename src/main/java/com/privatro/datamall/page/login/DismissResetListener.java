/*
 * Dialog click callback that only closes the clicked SweetAlert dialog with its dismiss animation;
 * ResendCodeResultHandler attaches it to the OK button of its success dialog.
 */
package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class DismissResetListener implements OnSweetClickListener {
    private ForgetPasswordResetFragment fragment;

    DismissResetListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
