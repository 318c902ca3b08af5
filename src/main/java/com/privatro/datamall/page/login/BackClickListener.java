/*
 * Handles the "other phone number" button on the SMS screen by popping the host activity's back
 * stack, which returns to the previous step.
 */
package com.privatro.datamall.page.login;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private CreateAccountSMSFragment fragment;

  BackClickListener(final CreateAccountSMSFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View arg0) {
    fragment
        .getActivity()
        .getSupportFragmentManager()
        .popBackStack();
  }
}
