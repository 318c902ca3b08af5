/*
 * Carries the later status of a resend back to the static onResendResult. It reaches
 * SmsVerificationFragment through the SmsResendClickListener that created it, instead of holding
 * the fragment itself.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.ErrorCodeConsumer;

/**
 * Hands the result of a resend to SmsVerificationFragment.onResendResult.
 */
final class SmsResendCallback implements ErrorCodeConsumer {
    private SmsResendClickListener parent;

    SmsResendCallback(SmsResendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onStatus(int errorCode) {
        SmsVerificationFragment.onResendResult(parent.fragment, errorCode);
    }
}
