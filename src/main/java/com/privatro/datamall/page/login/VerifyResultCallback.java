package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.CompletionListener;

/**
 * Passes the asynchronous verification result back to the fragment through the listener that
 * started it.
 */
final class VerifyResultCallback implements CompletionListener {
  private VerifyClickListener2 parentListener;

  VerifyResultCallback(final VerifyClickListener2 listener) {
    super();
    this.parentListener = listener;
  }

  @Override
  public final void onCompletion(final int errorCode) {
    parentListener.fragment.onVerifyResult(errorCode);
  }
}
