package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.CodeListener;

/**
 * Hands the result of binding the partner's account to SignInFragment.onBindResult.
 */
final class BindResultCallback implements CodeListener {
    private SignInFragment fragment;

    BindResultCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCode(int code) {
        fragment.onBindResult(code);
    }
}
