/*
 * Sends the user to SignInFragment when they confirm the error dialog for result code 102, passing
 * along the SMS screen's own arguments.
 */
package com.privatro.datamall.page.login;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ConfirmListener;

final class NavigateToSignInCallback implements ConfirmListener {
  private CreateAccountSMSFragment fragment;

  NavigateToSignInCallback(CreateAccountSMSFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onConfirm() {
    SignInFragment signInFragment = new SignInFragment();
    // The SMS screen's arguments are handed over as they are, so SignInFragment gets the same
    // keys, and gets null if the SMS screen had none.
    signInFragment.setArguments(fragment.arguments);
    android.support.v4.app.FragmentTransaction transaction = fragment.getActivity()
        .getSupportFragmentManager().beginTransaction();

    transaction.replace(R.id.container, signInFragment, "SignInFragment");
    // The back stack entry lets Back return from sign-in to the screen being replaced.
    transaction.addToBackStack("CreateAccountTypeFragment");
    transaction.commit();
  }
}
