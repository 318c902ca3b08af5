/*
 * Sets CreateAccountTypeFragment's loginType to FACEBOOK before showing its disclaimer, the same
 * order the WeChat and email handlers use with their own types.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.dmsdk.callback.LoginRequest;

final class SecondaryLoginClickListener implements View.OnClickListener {
    private CreateAccountTypeFragment fragment;

    SecondaryLoginClickListener(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loginType = LoginRequest.FACEBOOK;
        this.fragment.showDisclaimer();
    }
}
