/*
 * Moves from sign-in to account-type selection and hands on SignInFragment's arguments, so
 * prefills and partner keys reach sign-up. When sign-in had no arguments, the new fragment gets
 * null as well.
 */
package com.privatro.datamall.page.login;

import android.view.View;

/**
 * Sign-up link: opens CreateAccountTypeFragment with this screen's arguments.
 */
final class SignUpLinkListener implements View.OnClickListener {
    private SignInFragment fragment;

    SignUpLinkListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CreateAccountTypeFragment createFragment = new CreateAccountTypeFragment();
        createFragment.setArguments(fragment.arguments);
        fragment.openFragment(createFragment, "CreateAccountTypeFragment");
    }
}
