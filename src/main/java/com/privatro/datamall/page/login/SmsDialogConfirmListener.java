/*
 * Confirm action of a SweetAlertDialog on SmsVerificationFragment. It reuses whatever listener
 * resendButton has by calling performClick, so no resend logic is duplicated here.
 */
package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Confirming the wrong-code dialog clicks resend, so a new code is requested.
 */
final class SmsDialogConfirmListener implements OnSweetClickListener {
    private SmsVerificationFragment fragment;

    SmsDialogConfirmListener(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        fragment.resendButton.performClick();
    }
}
