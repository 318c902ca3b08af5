package com.privatro.datamall.page.login;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ConfirmListener;

/**
 * Used for result code 102. It forwards this screen's arguments as they are, which may be null.
 */
final class NavigateToSignInCallback implements ConfirmListener {
  private SmsVerificationFragment2 fragment;

  NavigateToSignInCallback(SmsVerificationFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onConfirm() {
    SignInFragment signInFragment = new SignInFragment();
    signInFragment.setArguments(fragment.arguments);
    android.support.v4.media.d_2 transaction = fragment.getActivity()
        .getSupportFragmentManager().a();

    transaction.b(R.id.container, signInFragment, "SignInFragment");
    transaction.a("CreateAccountTypeFragment");
    transaction.a();
  }
}
