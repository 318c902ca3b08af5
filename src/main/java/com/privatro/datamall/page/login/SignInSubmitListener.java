/*
 * Checks the sign-in form, then builds a password LoginRequest and sends it through
 * SignInFragment.login. Empty fields get a toast and a malformed address gets a dialog, and in
 * both cases nothing is sent.
 */
package com.privatro.datamall.page.login;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.dmsdk.callback.LoginRequest;

/**
 * Sign-in button: both fields must be filled, and the user name is the account's e-mail address
 * (the SDK's login sends the e-mail; a phone number reaches the account through the SMS reset).
 */
final class SignInSubmitListener implements View.OnClickListener {
    private SignInFragment fragment;

    SignInSubmitListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only the user name is trimmed. The password is used exactly as typed, so " abc" stays
        // four characters.
        String username = fragment.usernameInput.getText().toString().trim();
        String password = fragment.passwordInput.getText().toString();
        if (username.equals("") || password.equals("")) {
            Toast.makeText(fragment.getActivity(), R.string.toast_please_enter_all_field, Toast.LENGTH_LONG).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
            fragment.showError(fragment.getStringRes(R.string.email_not_valid));
            return;
        }
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.username = username;
        // The same string fills both username and email.
        loginRequest.email = username;
        loginRequest.password = password;
        loginRequest.loginType = LoginRequest.PASSWORD_LOGIN;
        // The keyboard closes only after both checks pass.
        AppUtils.hideKeyboardAndClearFocus(fragment.getActivity(), fragment.passwordInput);
        SignInFragment.login(fragment, loginRequest);
    }
}
