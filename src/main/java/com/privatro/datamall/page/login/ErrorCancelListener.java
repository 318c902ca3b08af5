/*
 * Gives the existing-account SweetAlertDialog a cancel action that runs only dismissWithAnimation.
 * The fragment passed in is stored, but the click never touches it.
 */
package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Cancel button of the existing-account dialog. It only closes the dialog.
 */
final class ErrorCancelListener implements OnSweetClickListener {
    private CreateAccountPhoneFragment fragment;

    ErrorCancelListener(CreateAccountPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
