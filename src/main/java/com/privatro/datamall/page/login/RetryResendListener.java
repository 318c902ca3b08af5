/*
 * Resend action of the reset-error dialog that closes the dialog and then clicks the fragment's
 * resend button.
 */
package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class RetryResendListener implements OnSweetClickListener {
    private ForgetPasswordResetFragment fragment;

    RetryResendListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // Going through callOnClick runs ResendCodeClickListener, so the email check and
        // return-code handling apply just as for a real tap.
        fragment.resendButton.callOnClick();
    }
}
