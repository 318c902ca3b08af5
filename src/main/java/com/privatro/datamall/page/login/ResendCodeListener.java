/*
 * Clears the PIN field, restarts the resend countdown, and, when the SMS screen has arguments,
 * asks the SDK to create the account again so a new code is sent. It stamps the request time,
 * copies loginType and any provider tokens into the shared accountRequest, then calls
 * createAccount. A non-zero return goes straight to handleError; the later result arrives through
 * ResendResultCallback.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.datamall.common.FacebookLogin;
import com.privatro.datamall.common.WeChatLogin;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ResendCodeListener implements View.OnClickListener {

  final CreateAccountSMSFragment fragment;

  ResendCodeListener(final CreateAccountSMSFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View arg0) {
    // The old code is cleared before resending, so a stale PIN is not submitted with the new code.
    fragment.pinEntry.setText("");
    fragment.resendSms();

    if (fragment.arguments != null) {
      // The send time uses the device's local time in "yyyy-MM-dd HH:mm:ss" form and is passed to
      // createAccount with the request.
      SimpleDateFormat dateFormatter = new SimpleDateFormat(
          "yyyy-MM-dd HH:mm:ss");
      Date today = new Date();
      fragment.smsSentTime = dateFormatter.format(today);

      // The login type is set before the token fields, so the request states which provider its
      // tokens belong to.
      fragment.accountRequest.loginType = fragment.loginType;

      // Facebook Signup
      if (fragment.loginType == LoginRequest.FACEBOOK) {
        fragment.accountRequest.accessToken = FacebookLogin.getInstance()
            .getAccessToken();
      }
      // Wechat Signup
      else if (fragment.loginType == LoginRequest.WECHAT) {
        // For WeChat, the auth code goes in accessToken and the user id in refreshToken.
        fragment.accountRequest.accessToken = WeChatLogin.getInstance()
            .getAuthCode();
        fragment.accountRequest.refreshToken = WeChatLogin.getInstance()
            .getUserId();
      }
      int errorCode = AuthController.getInstance().createAccount(
          fragment.accountRequest, fragment.smsSentTime,
          new ResendResultCallback(this));
      // A zero return means the request was accepted; its outcome comes later through onCode.
      if (errorCode != 0) {
        fragment.handleError(errorCode);
      }
    }
  }

}
