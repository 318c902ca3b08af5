/*
 * Replaces the container's fragment with a new SignInFragment tagged "SignInFragment", keeping the
 * current screen on the back stack.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class SignInClickListener implements View.OnClickListener {
    private CreateAccountTypeFragment fragment;

    SignInClickListener(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SignInFragment signInFragment = new SignInFragment();
        android.support.v4.app.FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, signInFragment, "SignInFragment");
        // This back-stack entry lets LoginActivty's Back handling pop back to the account-type
        // screen.
        transaction.addToBackStack("CreateAccountTypeFragment");
        transaction.commit();
    }
}
