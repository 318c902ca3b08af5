/*
 * Starts the Facebook login on click. FACEBOOK is recorded in the fragment's loginType before the
 * login opens, so the value is already in place when onResume reads it on the user's return.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.datamall.common.FacebookLogin;
import com.privatro.dmsdk.callback.LoginRequest;

/**
 * Opens the Facebook login; SignInFragment.onResume signs in with its token.
 */
final class FacebookSignInListener implements View.OnClickListener {
    private SignInFragment fragment;

    FacebookSignInListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loginType = LoginRequest.FACEBOOK;
        FacebookLogin.getInstance().login(true);
    }
}
