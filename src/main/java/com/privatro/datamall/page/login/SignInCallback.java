/*
 * Adapts the SDK's StatusCodeListener to SignInFragment by passing the status, unchanged, to
 * onLoginResult of the fragment it was built for.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.StatusCodeListener;

/**
 * Hands the login result to SignInFragment.onLoginResult.
 */
final class SignInCallback implements StatusCodeListener {
    private SignInFragment fragment;

    SignInCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAlert(int status) {
        fragment.onLoginResult(status);
    }
}
