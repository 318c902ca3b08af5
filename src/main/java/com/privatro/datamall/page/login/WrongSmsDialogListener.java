package com.privatro.datamall.page.login;

/**
 * Confirming the wrong-code dialog clicks resend, so ResendCodeListener clears the PIN and
 * requests a new code.
 */
final class WrongSmsDialogListener implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k {
  private SmsVerificationFragment2 fragment;
  WrongSmsDialogListener(final SmsVerificationFragment2 fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g sweetAlertDialog) {
    sweetAlertDialog.a();
    fragment.btnResend.performClick();
  }
}
