/*
 * Passes the SDK's verification completion code to the SMS screen's onVerifyResult, which
 * dismisses the loading view and picks a dialog based on the code.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.CompletionListener;

final class VerifyResultCallback implements CompletionListener {
  private CreateAccountVerifyClickListener parentListener;

  VerifyResultCallback(final CreateAccountVerifyClickListener listener) {
    super();
    this.parentListener = listener;
  }

  @Override
  public final void onCompletion(final int errorCode) {
    parentListener.fragment.onVerifyResult(errorCode);
  }
}
