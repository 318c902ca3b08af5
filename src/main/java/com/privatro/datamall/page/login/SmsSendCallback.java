/*
 * Handles the result of the reset-code SMS request started by SmsSendClickListener. After hiding
 * the loading indicator, code 0 swaps the resend button for the countdown, replaces any running
 * timer with a fresh ResendCountdownTimer and shows a toast. Other codes show the mapped error in
 * a dialog.
 */
package com.privatro.datamall.page.login;

import android.view.View;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ErrorCodeSink;

final class SmsSendCallback implements ErrorCodeSink {

	private SmsSendClickListener listener;
	SmsSendCallback(SmsSendClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onDone(int errorCode) {
		listener.fragment.dismissLoading();
		if(errorCode==0)
		{
			listener.fragment.resendButton.setVisibility(View.GONE);
			listener.fragment.countdownText.setVisibility(View.VISIBLE);
			// The old timer is cancelled first so its pending ticks cannot keep updating the
			// countdown text alongside the new one.
			if(listener.fragment.smsTimer != null && listener.fragment.smsTimer.isRunning())
				listener.fragment.smsTimer.cancel();
			listener.fragment.smsTimer = new ResendCountdownTimer(listener.fragment, 60000, 1000, true);
			listener.fragment.smsTimer.start();
			Toast.makeText(listener.fragment.getActivity(), R.string.toast_sms_again, Toast.LENGTH_SHORT).show();
		}
		else{
			ErrorMessages msg = ErrorMessages.getInstance();
			listener.fragment.createDialog(ErrorMessages.getErrorMessage(listener.fragment.getActivity(), errorCode)).show();
		}
	}
}
