/*
 * Provides a ConfirmListener whose onConfirm does nothing, so confirming a sign-up error runs no
 * extra step.
 */
package com.privatro.datamall.page.login;

import com.privatro.datamall.common.ConfirmListener;

/**
 * OK button of a sign-up error. The user stays on the phone step and can try again.
 */
final class CreateErrorListener implements ConfirmListener {
    private CreateAccountPhoneFragment fragment;

    CreateErrorListener(CreateAccountPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
    }
}
