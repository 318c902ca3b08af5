/*
 * Turns the login choice of the existing-account dialog into an AuthController.login call, built
 * from the profile data the SDK has stored. For password accounts, the password typed at sign-up
 * is read back from the fragment's arguments under userinput_password. The return code of the call
 * goes straight to handleError, and the later status reaches LoginResultCallback, which reads this
 * listener's fragment field.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Login button of the existing-account dialog. It logs in with the details that createAccount
 * stored; the result goes to CreateAccountPhoneFragment.handleLoginResult.
 */
final class ErrorLoginListener implements OnSweetClickListener {
    /**
     * Not private because LoginResultCallback reaches the fragment through parent.fragment.
     */
    final CreateAccountPhoneFragment fragment;

    ErrorLoginListener(CreateAccountPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        LoginRequest loginRequest = AuthController.getInstance().getProfileData();
        if (fragment.loginType == LoginRequest.PASSWORD_LOGIN) {
            // Other login types keep whatever password getProfileData returned.
            loginRequest.password = fragment.arguments.getString("userinput_password");
        }
        fragment.handleError(AuthController.getInstance().login(loginRequest, new LoginResultCallback(this)));
    }
}
