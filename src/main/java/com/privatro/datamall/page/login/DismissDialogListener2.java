package com.privatro.datamall.page.login;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener2 implements View.OnClickListener {
  private CreateAccountTypeFragment fragment;
  private Dialog dialog;

  DismissDialogListener2(final CreateAccountTypeFragment fragment, final Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View arg0) {
    // Only closes the dialog; the fragment's state is left unchanged.
    dialog.dismiss();
  }
}
