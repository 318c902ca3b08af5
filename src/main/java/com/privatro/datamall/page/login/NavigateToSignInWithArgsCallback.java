package com.privatro.datamall.page.login;

import android.os.Bundle;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ConfirmListener;

/**
 * Used for result code 101. Credentials come from the screen's copy of the SDK profile
 * (accountRequest), since the failed check has cleared the stored user; not from the arguments.
 */
final class NavigateToSignInWithArgsCallback implements ConfirmListener {
  private CreateAccountSMSFragment fragment;
  NavigateToSignInWithArgsCallback(CreateAccountSMSFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void onConfirm() {
    /** * Here pass the params to SignInFragment. Let the User Login immediately **/
    Bundle params = new Bundle();
    String userName = fragment.accountRequest.email;
    String password = fragment.accountRequest.password;
    params.putString("userinput_email", userName);
    params.putString("userinput_password", password);

    SignInFragment signInFragment = new SignInFragment();
    signInFragment.setArguments(params);
    android.support.v4.app.FragmentTransaction transaction = fragment.getActivity()
        .getSupportFragmentManager().beginTransaction();

    // The tag and back-stack name match those used by the other steps in this flow.
    transaction.replace(R.id.container, signInFragment, "SignInFragment");
    transaction.addToBackStack("CreateAccountTypeFragment");
    transaction.commit();
  }
}
