/*
 * Closes the registration flow when the user confirms the success dialog. The host activity
 * finishes with RESULT_OK, and when restart is asked for, MainActivity is started first.
 */
package com.privatro.datamall.page.login;

import android.app.Activity;
import android.content.Intent;

import com.privatro.datamall.MainActivity;

final class RegisterSuccessDialogListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
  private CreateAccountSMSFragment fragment;
  private boolean restartOnFinish;

  RegisterSuccessDialogListener(final CreateAccountSMSFragment fragment, final boolean restartOnFinish) {
    this.fragment = fragment;
    this.restartOnFinish = restartOnFinish;
  }

  @Override
  public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismissWithAnimation();
    if (restartOnFinish){
      Intent i = new Intent(fragment.getActivity(), MainActivity.class);
      // With CLEAR_TOP, any activities above an existing MainActivity are cleared, so the user
      // lands on the main screen.
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      fragment.startActivity(i);
    }
    // The result is set before finish() so the caller receives RESULT_OK.
    fragment.getActivity().setResult(Activity.RESULT_OK);
    fragment.getActivity().finish();
  }
}
