package com.privatro.datamall.page.login;

import com.privatro.datamall.common.ConfirmListener;

/**
 * No op callback for the empty code error dialog.
 */
final class NoOpVerifyCallback implements ConfirmListener {
  private CreateAccountVerifyClickListener parentListener;

  NoOpVerifyCallback(final CreateAccountVerifyClickListener listener) {
    super();
    this.parentListener = listener;
  }

  /**
   * Nothing to do; the user can enter a code and tap verify again.
   */
  @Override
  public final void onConfirm() {
  }
}
