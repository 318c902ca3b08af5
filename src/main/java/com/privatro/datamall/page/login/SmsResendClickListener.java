/*
 * Handles a resend tap on SmsVerificationFragment in two steps. It first resets the screen and
 * replaces any running timer with a new SmsResendCountdownTimer. It then builds a change-number
 * request from the stored profile data and the target number, and sends it with the current time.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clears the code, restarts the countdown and asks again for the number change, which sends a new
 * SMS; the result goes to SmsVerificationFragment.onResendResult.
 */
final class SmsResendClickListener implements View.OnClickListener {
    /**
     * Not private because SmsResendCallback reaches the fragment through parent.fragment.
     */
    final SmsVerificationFragment fragment;

    SmsResendClickListener(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pinEntry.setText("");
        fragment.resendButton.setVisibility(View.GONE);
        fragment.otherPhoneButton.setVisibility(View.GONE);
        fragment.countdownView.setVisibility(View.VISIBLE);
        // A running timer is cancelled first so that two timers never write to countdownView at
        // once.
        if (fragment.countdownTimer != null && fragment.countdownTimer.isRunning()) {
            fragment.countdownTimer.cancel();
        }
        // The fragment owns this field, and the timer sets it back to null when it finishes.
        fragment.countdownTimer = new SmsResendCountdownTimer(fragment);
        fragment.countdownTimer.start();

        LoginRequest loginRequest = AuthController.getInstance().getProfileData();
        // Dashes are removed, so "9123-4567" is sent as "91234567".
        loginRequest.homeMsisdn = fragment.targetPhoneNumber.replace("-", "");
        String requestTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int errorCode = AuthController.getInstance().changePhoneNumber(loginRequest, requestTime, new SmsResendCallback(this));
        // 0 means the request was sent; its outcome arrives through SmsResendCallback.
        if (errorCode != 0) {
            // After an immediate error the countdown keeps running, so the buttons return only
            // when it ends.
            fragment.handleError(errorCode);
        }
    }
}
