/*
 * Handles the get-code button of ForgetPasswordFragment. In email mode it checks the email field
 * and, when the address is valid, asks AuthController.forgetPassword for a reset, handing the
 * outcome to ForgetPasswordSuccessHandler.
 */
package com.privatro.datamall.page.login;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

final class GetCodeClickListener implements View.OnClickListener {
    private ForgetPasswordFragment fragment;

    GetCodeClickListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // In any other mode a click does nothing.
        if (this.fragment.loginType == LoginRequest.PASSWORD_LOGIN) {
            ForgetPasswordFragment forgetPasswordFragment = this.fragment;
            // Empty text gets the toast asking for an email; anything else, even a single space,
            // goes on to the pattern check.
            if (!forgetPasswordFragment.emailInput.getText().toString().equals("")) {
                forgetPasswordFragment.emailAddress = forgetPasswordFragment.emailInput.getText().toString();
                boolean isValidEmail;
                if (TextUtils.isEmpty(forgetPasswordFragment.emailAddress) || !Patterns.EMAIL_ADDRESS.matcher(forgetPasswordFragment.emailAddress).matches()) {
                    isValidEmail = false;
                } else {
                    isValidEmail = true;
                }
                if (isValidEmail) {
                    LoginRequest loginRequest = new LoginRequest();
                    loginRequest.email = forgetPasswordFragment.emailAddress;
                    // emailAddress stays on the fragment. forgetPassword's immediate return code
                    // goes to handleError, and the keyboard is hidden after sending.
                    forgetPasswordFragment.handleError(AuthController.getInstance().forgetPassword(loginRequest, new ForgetPasswordSuccessHandler(forgetPasswordFragment)));
                    AppUtils.hideKeyboardAndClearFocus(forgetPasswordFragment.getActivity(), forgetPasswordFragment.emailInput);
                    return;
                }
                new cn.pedant.SweetAlert.SweetAlertDialog(forgetPasswordFragment.getActivity(), 1).setTitleText(forgetPasswordFragment.getString(R.string.title_somethingwrong)).setContentText(forgetPasswordFragment.getString(R.string.email_not_valid)).show();
                return;
            }
            // The two strings are joined with no separator between them.
            Toast.makeText(forgetPasswordFragment.getActivity(), forgetPasswordFragment.getStringRes(R.string.forgot_enter) + forgetPasswordFragment.getStringRes(R.string.title_email), Toast.LENGTH_LONG).show();
        }
    }
}
