package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.LoginRequest;

final class EmailLoginConfirmListener implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k {
    private CreateAccountTypeFragment fragment;

    EmailLoginConfirmListener(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g dialog) {
        // Email is chosen only from this dialog action; the type is set before the disclaimer is
        // shown.
        dialog.a();
        this.fragment.loginType = LoginRequest.TYPE_EMAIL;
        this.fragment.showDisclaimer();
    }
}
