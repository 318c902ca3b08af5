/*
 * Forwards the SDK's later login status to the static handleLoginResult. It reaches the fragment
 * through the ErrorLoginListener that created it, rather than holding the fragment itself.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.StatusCodeListener;

/**
 * Hands the login result of the sign-up flow to CreateAccountPhoneFragment.handleLoginResult.
 */
final class LoginResultCallback implements StatusCodeListener {
    private ErrorLoginListener parent;

    LoginResultCallback(ErrorLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAlert(int status) {
        CreateAccountPhoneFragment.handleLoginResult(parent.fragment, status);
    }
}
