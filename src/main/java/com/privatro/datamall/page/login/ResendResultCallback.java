/*
 * Forwards the SDK's resend result to the SMS screen through the parent listener, and the screen
 * shows a toast only when the code is 0.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.ErrorCodeNotifier;

final class ResendResultCallback implements ErrorCodeNotifier {
  private ResendCodeListener parent;

  ResendResultCallback(final ResendCodeListener parent) {
    super();
    this.parent = parent;
  }

  @Override
  public final void onCode(final int errorCode) {
    parent.fragment.onResendResult(errorCode);
  }
}
