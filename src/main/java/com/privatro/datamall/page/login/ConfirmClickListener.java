/*
 * Validates the email and password form of the account type screen when Confirm is tapped, reading
 * the fragment's package-private fields directly. The checks run in order: all three fields
 * filled, email format, password strength for both entries, then equality. The first failing check
 * shows a toast, an error dialog or a red hint and stops. Only when all checks pass does a warning
 * dialog ask the user to confirm the email, and EmailLoginConfirmListener handles that
 * confirmation.
 */
package com.privatro.datamall.page.login;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.CommonUtils;

final class ConfirmClickListener implements View.OnClickListener {
  private CreateAccountTypeFragment fragment;

  ConfirmClickListener(final CreateAccountTypeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View arg0) {
    // Set color of password valid text
    fragment.tvPasswordValid.setTextColor(ContextCompat.getColor(fragment.getActivity(),
        R.color.white));

    // Check if text fields are empty
    if (fragment.etEmail.getText().toString().equals("")
        || fragment.etPassword.getText().toString().equals("")
        || fragment.etPasswordRepeat.getText().toString().equals("")) {
      // The empty check compares the raw text with "", so a field holding only spaces passes here
      // and is judged by the later checks.
      Toast.makeText(fragment.getActivity(),
          R.string.toast_please_enter_all_field, Toast.LENGTH_LONG).show();
    } else {
      // If email is valid
      Editable s = fragment.etEmail.getText();
      boolean isEmailValid = !(TextUtils.isEmpty(s) || !Patterns.EMAIL_ADDRESS
          .matcher(s).matches());
      if (isEmailValid) {
        // Both fields must be strong on their own before they are compared, so a weak but matching
        // pair turns the hint red rather than showing the mismatch error.
        if (CommonUtils.isStrongPassword(fragment.etPassword.getText()
            .toString())
            && CommonUtils.isStrongPassword(fragment.etPasswordRepeat
            .getText().toString())) {

          // If password matches
          if (!fragment.etPassword.getText().toString()
              .equals(fragment.etPasswordRepeat.getText().toString())) {
            // Equality is checked with exact String equality, so a difference in case or a
            // trailing space counts as a mismatch.
            fragment.showError(fragment.getActivity().getResources()
                .getString(R.string.wrong_retype_password));
          } else {
            // Ask for confirmation (type 3: warning dialog)
            new cn.pedant.SweetAlert.SweetAlertDialog(fragment.getActivity(), 3)
                .setTitleText(
                    "[" + fragment.etEmail.getText().toString()
                        + "]")
                .setContentText(fragment
                    .getActivity()
                    .getResources()
                    .getString(R.string.message_are_you_sure))
                .setConfirmText(
                    fragment.getActivity().getResources()
                        .getString(R.string.general_ok))
                .setConfirmClickListener(new EmailLoginConfirmListener(fragment)).show();

            // The keyboard is hidden after show() so the dialog is not covered by the soft
            // keyboard while the user confirms.
            AppUtils.hideKeyboardAndClearFocus(
                fragment.getActivity(), fragment.etEmail);
          }
        } else {
          // Password is not valid; turn text to red
          fragment.tvPasswordValid.setTextColor(ContextCompat.getColor(fragment.getActivity(),
              R.color.red));
        }
      } else {
        fragment.showError(fragment.getActivity().getResources()
            .getString(R.string.email_not_valid));
      }
    }
  }
}
