/*
 * Handles confirmation of the wrong-code dialog by dismissing it and clicking the resend button in
 * code.
 */
package com.privatro.datamall.page.login;

final class WrongSmsDialogListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
  private CreateAccountSMSFragment fragment;
  WrongSmsDialogListener(final CreateAccountSMSFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismissWithAnimation();
    // performClick runs the button's current listener, which is ResendCodeListener, so the PIN is
    // cleared and a new code is requested.
    fragment.btnResend.performClick();
  }
}
