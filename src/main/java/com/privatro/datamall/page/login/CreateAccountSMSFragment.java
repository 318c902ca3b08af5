package com.privatro.datamall.page.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.customlayout.PinEntryEditText;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

/**
 * Shows UI that allows a user input the PIN number
 * and verifies the account through the SDK.
 *
 */
public final class CreateAccountSMSFragment extends BaseFragment {
	/**
	 * Looked up in onViewCreated; null until the view exists.
	 */
	private TextView tvDescription;
	/**
	 * Package-private so the listener classes in this package can change these views.
	 */
	TextView tvCountdown;
	private Button btnVerify;
	Button btnResend;
	Button btnOtherPhoneNumber;
	PinEntryEditText pinEntry;

	/** Register request data **/
	LoginRequest accountRequest;

	/** For getting arguments from other Fragments **/
	public Bundle arguments = null;

	/** Data passed in from the previous step **/
	String phoneNumber = "";
	String password = "";
	/**
	 * Stays SMS_LOGIN when the fragment has no arguments.
	 */
	int loginType = LoginRequest.SMS_LOGIN;

	/** Time at which the SMS was last requested **/
	public String smsSentTime = "";

	/**
	 * Set in onViewCreated; onVerifyResult uses it for the error dialog title.
	 */
	Context context = null;

	/**
	 * Null when no countdown is pending; SmsCountdownTimer resets it to null when it finishes.
	 */
	CountdownTimer countdownTimer = null;

	private Handler handler = new Handler();

	/**
	 * Handles the result of the SMS code verification.
	 * @param errorCode result code from the SDK
	 */
	void onVerifyResult(int errorCode) {
		// Dismissed before the switch, so every result code ends the loading state.
		dismissLoading();
		// Any exception while building a dialog is only printed, and then no dialog appears.
		try {
			String errorString = "";
			switch (errorCode) {
				// Wrong code. The dialog can't be cancelled, and confirming it runs
				// WrongSmsDialogListener, which requests a new code.
				case -1:
					// Wrong SMS code
					errorString = ErrorMessages.getInstance().getErrorMessage(getActivity(), errorCode);
					cn.pedant.SweetAlert.SweetAlertDialog dialog2 = new cn.pedant.SweetAlert.SweetAlertDialog(
							getActivity(), 1);
					dialog2.setCancelable(false);
					dialog2 .setTitleText(context.getString(R.string.title_general_error))
							.setTitleText(getActivity().getResources().getString(R.string.title_wrong_sms)
									+ errorString)
							.setContentText(String.format(getActivity().getResources().getString(R.string.message_wrong_sms), phoneNumber))
							.setConfirmText(getString(R.string.general_ok))
							.setConfirmClickListener(new WrongSmsDialogListener(this));
					dialog2.show();
					break;
				// 0 and 3 both count as success; only 3 restarts the main screen after
				// confirmation.
				case 0:
					showRegisterSuccess(false);
					break;
				case 3:
					showRegisterSuccess(true);
					break;
				// Opens sign-in prefilled with the SDK profile's email and password.
				case 101:
					ErrorMessages.getInstance().showErrorDialog(getActivity(), errorCode,
							new NavigateToSignInWithArgsCallback(this));
					break;
				// Opens sign-in with this screen's own arguments bundle.
				case 102:
					ErrorMessages.getInstance().showErrorDialog(getActivity(), errorCode,
							new NavigateToSignInCallback(this));
					break;
				// Any other code shows its message, and confirming it does nothing.
				default:
					ErrorMessages.getInstance().showErrorDialog(getActivity(), errorCode,
							new NoOpSmsCallback(this));
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the result of requesting a new SMS code.
	 * @param errorCode result code from the SDK
	 */
	void onResendResult(int errorCode) {
		// Only success gives feedback here; other codes are ignored.
		if (errorCode == 0) {
			Toast.makeText(getActivity(), R.string.toast_sms_again, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the registration success dialog and closes the screen on confirm.
	 * @param isRestart whether the main screen is restarted on confirm
	 */
	private void showRegisterSuccess(final boolean isRestart){
		// With no arguments no dialog is shown, so the screen stays open.
		if (arguments != null) {
			String ok = getResources().getString(R.string.title_register_success);
			cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(
					getActivity(), 2)
					.setTitleText(ok)
					.setConfirmClickListener(new RegisterSuccessDialogListener(this, isRestart));
			if (isRestart){
				dialog.setContentText(getResources().getString(R.string.change_phone_restart));
			}
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * Hides the resend buttons and restarts the resend countdown.
	 */
	public final void resendSms() {
		// Resend controls stay hidden until the countdown finishes and SmsCountdownTimer shows
		// them again.
		btnResend.setVisibility(View.GONE);
		btnOtherPhoneNumber.setVisibility(View.GONE);
		tvCountdown.setVisibility(View.VISIBLE);

		// A running timer is cancelled first, so two timers never write to tvCountdown at once.
		if (countdownTimer != null && countdownTimer.isRunning()) {
			countdownTimer.cancel();
		}

		// 60000 ms with 1000 ms ticks, so the text counts down once per second for one minute.
		countdownTimer = new SmsCountdownTimer(this, 60000, 1000, true);
		countdownTimer.start();
	}

	// ==================================== INHERITED METHODS
	// ====================================
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// inflate view with custom theme
		inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
				R.style.Blue_BlueActionBar));

		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_create_account_sms, container,
				false);
	}

	/**
	 * Home is reported as handled, so the base class never acts on it.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause() {
		// Only a running timer is paused; onResume resumes whatever timer is still held.
		if (countdownTimer != null && countdownTimer.isRunning()) {
			countdownTimer.pause();
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if(countdownTimer != null) {
			countdownTimer.resume();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		context = getActivity();
		// Missing keys read as "" for the strings and 0 for loginType.
		arguments = getArguments();

		if (arguments != null) {
			phoneNumber = arguments.getString("targetPhoneNumber", "");
			password = arguments.getString("userinput_password", "");
			loginType = arguments.getInt("loginType");
		}

		// The listeners write phone, password, type and tokens into this object before each SDK
		// call.
		accountRequest = AuthController.getInstance().getProfileData();

		// Views are found through the activity, so the layout must already be attached to it.
		pinEntry = (PinEntryEditText) getActivity().findViewById(R.id.txt_pin_entry);
		pinEntry.requestFocus();
		tvDescription = (TextView) getActivity().findViewById(R.id.tv_description1);
		tvCountdown = (TextView) getActivity().findViewById(R.id.tv_countdown);
		btnVerify = (Button) getActivity().findViewById(R.id.btn_verify);
		btnResend = (Button) getActivity().findViewById(R.id.btn_resend);
		btnOtherPhoneNumber = (Button) getActivity().findViewById(R.id.btn_other_phone_number);

		btnResend.setVisibility(View.VISIBLE);
		btnOtherPhoneNumber.setVisibility(View.VISIBLE);
		tvCountdown.setVisibility(View.GONE);

		btnResend.setOnClickListener(new ResendSmsListener(this));
		// show description sms verification
		String desc = String.format(getActivity().getResources().getString(R.string.description_sms_verification), phoneNumber);
		tvDescription.setText(desc);

		btnVerify.setOnClickListener(new CreateAccountVerifyClickListener(this));
		// Replaces the listener set above, so a resend click clears the PIN and also calls the
		// SDK.
		btnResend.setOnClickListener(new ResendCodeListener(this));
		btnOtherPhoneNumber.setOnClickListener(new BackClickListener(this));
	}
}
