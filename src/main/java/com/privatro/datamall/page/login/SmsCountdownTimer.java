/*
 * Drives the resend countdown on the SMS screen. Each tick writes the seconds into the countdown
 * text. On finish it shows the resend buttons again and hides the countdown.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class SmsCountdownTimer extends CountdownTimer {
  private CreateAccountSMSFragment fragment;

  SmsCountdownTimer(final CreateAccountSMSFragment fragment, final long duration,
                    final long interval, final boolean original) {
    super(60000L, 1000L, true);
    this.fragment = fragment;
  }

  @Override
  public final void onFinish() {
    // resend button appears
    fragment.btnResend.setVisibility(View.VISIBLE);
    fragment.btnOtherPhoneNumber.setVisibility(View.VISIBLE);
    fragment.tvCountdown.setVisibility(View.GONE);
    // Clearing the reference stops the fragment's onResume from resuming a finished timer.
    fragment.countdownTimer = null;
  }

  @Override
  public final void onTick(final long time) {
    // Integer division drops the milliseconds; for example time 45999 shows "45".
    fragment.tvCountdown.setText(String.format(fragment.getString(R.string.sms_countdown), time / 1000 + ""));
  }
}
