/*
 * Click handler on the sign-in screen that asks the WeChatLogin singleton to start a login. Each
 * refusal code becomes an error message on the fragment. Any other result only marks the
 * fragment's loginType as WECHAT.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.WeChatLogin;
import com.privatro.dmsdk.callback.LoginRequest;

/**
 * Asks WeChat for a login; SignInFragment.onResume signs in with its code. When WeChat can't be
 * asked, the reason is shown.
 */
final class WeChatSignInListener implements View.OnClickListener {
    private SignInFragment fragment;

    WeChatSignInListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requestLogin returns a status code. Only NOT_INSTALLED, NOT_SUPPORTED and FAILED count
        // as errors, so every other value is taken as an accepted request.
        int requestLogin = WeChatLogin.getInstance().requestLogin();
        if (requestLogin == WeChatLogin.NOT_INSTALLED) {
            fragment.showError(fragment.getStringRes(R.string.title_wechat_install));
        } else if (requestLogin == WeChatLogin.NOT_SUPPORTED) {
            fragment.showError(fragment.getStringRes(R.string.title_wechat_support));
        } else if (requestLogin == WeChatLogin.FAILED) {
            fragment.showError(fragment.getStringRes(R.string.title_wechat_login_fail));
        } else {
            // No sign-in happens during this click. Only the login type is recorded, and the
            // fragment finishes the work later.
            fragment.loginType = LoginRequest.WECHAT;
        }
    }
}
