/*
 * Sets CreateAccountTypeFragment's loginType to WECHAT and then shows its disclaimer, so the
 * chosen type is stored before the disclaimer appears.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.dmsdk.callback.LoginRequest;

final class WeChatLoginClickListener implements View.OnClickListener {
    private CreateAccountTypeFragment fragment;

    WeChatLoginClickListener(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loginType = LoginRequest.WECHAT;
        this.fragment.showDisclaimer();
    }
}
