/*
 * Drives the countdown on SmsVerificationFragment: each tick writes the seconds left into
 * countdownView. When it finishes, it restores the resend and other-number buttons and clears the
 * fragment's countdownTimer, so the next resend starts a new timer.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

/**
 * One-minute countdown after a resend on SmsVerificationFragment; the resend buttons come back
 * when it ends.
 */
final class SmsResendCountdownTimer extends CountdownTimer {
    private SmsVerificationFragment fragment;

    SmsResendCountdownTimer(SmsVerificationFragment fragment) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60000L, 1000L, true);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        fragment.resendButton.setVisibility(View.VISIBLE);
        fragment.otherPhoneButton.setVisibility(View.VISIBLE);
        fragment.countdownView.setVisibility(View.GONE);
        fragment.countdownTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds are shown, truncated, so 59500 ms shows 59.
        fragment.countdownView.setText(String.format(fragment.getString(R.string.sms_countdown), millisUntilFinished / 1000 + ""));
    }
}
