/*
 * Countdown for the resend button on the reset screen. It runs 60000 ms in 1000 ms ticks and
 * writes the whole seconds left into countdownText. At the end it shows the resend button again
 * and clears the fragment's smsTimer.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class ResendCountdownTimer extends CountdownTimer {
	private ForgetPasswordSmsResetFragment fragment;
	ResendCountdownTimer(ForgetPasswordSmsResetFragment f, long millisInFuture, long countDownInterval, boolean autoStart) {
		super(60000, 1000, true);
		fragment = f;
	}

	@Override
	public final void onFinish() {
		fragment.resendButton.setVisibility(View.VISIBLE);
		fragment.countdownText.setVisibility(View.GONE);
		fragment.smsTimer = null;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, e.g. 59400 ms shows as 59.
		fragment.countdownText.setText(String.format(fragment.getString(R.string.sms_countdown), millisUntilFinished / 1000 + ""));	
	}
}
