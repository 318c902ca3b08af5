package com.privatro.datamall.page.login;

import com.privatro.datamall.common.ConfirmListener;

/**
 * No op callback for the default verification error dialog.
 */
final class NoOpSmsCallback implements ConfirmListener {
  private CreateAccountSMSFragment fragment;

  NoOpSmsCallback(final CreateAccountSMSFragment fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * Nothing happens on confirm; the user stays here and can try again.
   */
  @Override
  public final void onConfirm() {
  }
}
