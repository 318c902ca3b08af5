/*
 * Confirm handler for a dialog: closes it with animation, sets the fragment's loginType to
 * PASSWORD_LOGIN, and then shows the fragment's disclaimer, so the type is already stored when
 * showDisclaimer runs.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.LoginRequest;

final class EmailLoginConfirmListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private CreateAccountTypeFragment fragment;

    EmailLoginConfirmListener(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        this.fragment.loginType = LoginRequest.PASSWORD_LOGIN;
        this.fragment.showDisclaimer();
    }
}
