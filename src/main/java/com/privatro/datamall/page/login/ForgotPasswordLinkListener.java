/*
 * Handles both forgot-password links of SignInFragment. The bySms flag, fixed at construction,
 * picks the target screen, and both paths go through openFragment so that sign-in stays on the
 * back stack.
 */
package com.privatro.datamall.page.login;

import android.os.Bundle;
import android.view.View;

/**
 * Forgot-password links: the e-mail reset gets the typed user name as its e-mail, the SMS reset
 * starts empty.
 */
final class ForgotPasswordLinkListener implements View.OnClickListener {
    private SignInFragment fragment;
    private boolean bySms;

    ForgotPasswordLinkListener(SignInFragment fragment, boolean bySms) {
        this.fragment = fragment;
        this.bySms = bySms;
    }

    @Override
    public final void onClick(View view) {
        if (bySms) {
            fragment.openFragment(new ForgetPasswordSmsFragment(), "ForgetPasswordSmsFragment");
            // Returning here means the SMS screen gets no arguments Bundle at all.
            return;
        }
        ForgetPasswordFragment forgetFragment = new ForgetPasswordFragment();
        Bundle params = new Bundle();
        params.putString("userinput_email", fragment.usernameInput.getText().toString());
        forgetFragment.setArguments(params);
        fragment.openFragment(forgetFragment, "ForgetPasswordFragment");
    }
}
