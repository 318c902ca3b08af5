/*
 * Button handler for a dialog tied to CreateAccountTypeFragment. It dismisses the dialog and
 * retries by the fragment's loginType: the phone step for PASSWORD_LOGIN, a Facebook login for
 * FACEBOOK, and a WeChat login request for WECHAT.
 */
package com.privatro.datamall.page.login;

import android.app.Dialog;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.FacebookLogin;
import com.privatro.datamall.common.WeChatLogin;
import com.privatro.dmsdk.callback.LoginRequest;

final class LoginFailureDialogListener implements View.OnClickListener {
    private Dialog dialog;
    private CreateAccountTypeFragment fragment;

    LoginFailureDialogListener(CreateAccountTypeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it closes for every login type, including types with
        // no branch below.
        this.dialog.dismiss();
        if (this.fragment.loginType == LoginRequest.PASSWORD_LOGIN) {
            this.fragment.navigateToPhoneStep();
        } else if (this.fragment.loginType == LoginRequest.FACEBOOK) {
            FacebookLogin.getInstance().login(true);
        } else if (this.fragment.loginType == LoginRequest.WECHAT) {
            // FAILED, NOT_INSTALLED and NOT_SUPPORTED each show their own message; any other
            // result shows none.
            int requestLogin = WeChatLogin.getInstance().requestLogin();
            if (requestLogin == com.privatro.datamall.common.WeChatLogin.FAILED) {
                this.fragment.showError(this.fragment.getStringRes(R.string.title_wechat_login_fail));
            } else if (requestLogin == com.privatro.datamall.common.WeChatLogin.NOT_INSTALLED) {
                this.fragment.showError(this.fragment.getStringRes(R.string.title_wechat_install));
            } else if (requestLogin == com.privatro.datamall.common.WeChatLogin.NOT_SUPPORTED) {
                this.fragment.showError(this.fragment.getStringRes(R.string.title_wechat_support));
            }
        }
    }
}
