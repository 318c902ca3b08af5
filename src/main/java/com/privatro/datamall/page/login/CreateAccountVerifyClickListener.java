/*
 * Checks that a verification code was typed, then fills CreateAccountSMSFragment's shared
 * accountRequest from the fragment's fields and passes it, with the code, to
 * AuthController.verifySms. If no code was typed, it stops the loading indicator and shows an
 * error dialog. The request object belongs to the fragment and is changed in place, so later reads
 * of fragment.accountRequest see these values. The final outcome arrives later in
 * VerifyResultCallback, which is given this listener.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.common.FacebookLogin;
import com.privatro.datamall.common.WeChatLogin;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

/**
 * Copies the previous step's data into accountRequest and submits the entered code.
 */
final class CreateAccountVerifyClickListener implements View.OnClickListener {

  final CreateAccountSMSFragment fragment;

  CreateAccountVerifyClickListener(final CreateAccountSMSFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View arg0) {
    // An empty PIN never reaches the SDK; it shows error -17 instead.
    if (fragment.pinEntry.getText().toString() != null && fragment.pinEntry
        .getText().toString().length() > 0) {
      // Dashes are removed, e.g. "9123-4567" becomes "91234567".
      fragment.accountRequest.homeMsisdn = fragment.phoneNumber.replace("-", "");
      // Password and loginType are copied for every login type, so a social signup also carries
      // whatever the fragment's password field holds.
      fragment.accountRequest.password = fragment.password;
      fragment.accountRequest.loginType = fragment.loginType;

      // Facebook Signup
      if (fragment.loginType == LoginRequest.FACEBOOK) {
        // Social signups send the provider's token in place of a typed password.
        fragment.accountRequest.accessToken = FacebookLogin.getInstance()
            .getAccessToken();
      }
      // Wechat Signup
      else if (fragment.loginType == LoginRequest.WECHAT) {
        // For WeChat the auth code goes in accessToken and the WeChat user id goes in
        // refreshToken, so whatever reads the request must follow that mapping.
        fragment.accountRequest.accessToken = WeChatLogin.getInstance()
            .getAuthCode();
        fragment.accountRequest.refreshToken = WeChatLogin.getInstance()
            .getUserId();
      }

      // The returned code is passed to handleError straight away; the final result comes later
      // through VerifyResultCallback.
      int errorCode = AuthController.getInstance().verifySms(
          fragment.accountRequest, fragment.pinEntry.getText().toString(), new VerifyResultCallback(this));

      fragment.handleError(errorCode);

    } else {
      // Loading is cleared first because no request is sent on this path.
      fragment.dismissLoading();
      // -17: no code entered
      ErrorMessages.getInstance().showErrorDialog(fragment.getActivity(), -17, new NoOpVerifyCallback(this));
    }
  }
}
