package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.ErrorCodeNotifier;

/**
 * Hands the result of createAccount to CreateAccountPhoneFragment.handleCreate.
 */
final class CreateAccountCallback implements ErrorCodeNotifier {
    private CreateAccountPhoneFragment fragment;

    CreateAccountCallback(CreateAccountPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCode(int errorCode) {
        CreateAccountPhoneFragment.handleCreate(fragment, errorCode);
    }
}
