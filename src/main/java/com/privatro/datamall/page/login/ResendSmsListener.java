/*
 * Restarts the resend countdown through resendSms when tapped, and sends no SDK request itself.
 */
package com.privatro.datamall.page.login;

import android.view.View;

final class ResendSmsListener implements View.OnClickListener {
    private CreateAccountSMSFragment fragment;

    ResendSmsListener(final CreateAccountSMSFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View arg0) {
        fragment.resendSms();
    }
}
