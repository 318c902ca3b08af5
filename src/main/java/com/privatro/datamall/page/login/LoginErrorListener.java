/*
 * Provides an empty onConfirm for the login-failure dialog, so confirming it runs no extra step
 * and the phone step keeps its entered values.
 */
package com.privatro.datamall.page.login;

import com.privatro.datamall.common.ConfirmListener;

/**
 * OK button of a failed login from the sign-up flow. The user stays on the phone step.
 */
final class LoginErrorListener implements ConfirmListener {
    private CreateAccountPhoneFragment fragment;

    LoginErrorListener(CreateAccountPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
    }
}
