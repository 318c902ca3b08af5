/*
 * Closes the Dialog it was built with when its view is clicked. Because the listener holds that
 * one dialog, each instance belongs to a single dialog.
 */
package com.privatro.datamall.page.login;

import android.app.Dialog;
import android.view.View;

final class DisclaimerCancelListener implements View.OnClickListener {
  private CreateAccountTypeFragment fragment;
  private Dialog dialog;

  DisclaimerCancelListener(final CreateAccountTypeFragment fragment, final Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View arg0) {
    // Only closes the dialog; the fragment's state is left unchanged.
    dialog.dismiss();
  }
}
