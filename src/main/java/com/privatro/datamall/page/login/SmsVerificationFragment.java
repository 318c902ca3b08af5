/*
 * Screen where the user types the PIN received by SMS to verify a phone number. The verify button
 * sends the PIN through VerifyClickListener, whose VerifyCallback routes the result into
 * onVerifyResult. The resend and other-number buttons go to their own listeners. Results are
 * mapped through ErrorCodeMapper, shown as success or error dialogs and logged as stored Messages.
 * The static arguments field, set in onViewCreated, gates the success dialog, and the countdown
 * timer, when present, is paused and resumed with the fragment.
 */
package com.privatro.datamall.page.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.customlayout.PinEntryEditText;
import com.privatro.datamall.data.Message;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Date;

/**
 * This fragment verifies a phone number with the code sent by SMS
 */
public final class SmsVerificationFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance and keeps the latest instance's arguments until
     * another onViewCreated replaces them.
     */
    public static Bundle arguments;

    // View references
    PinEntryEditText pinEntry;
    private Button verifyButton;
    Button resendButton;
    Button otherPhoneButton;
    TextView countdownView;
    private TextView descriptionView;
    /**
     * Paused in onPause and resumed in onResume so the countdown does not run while the screen is
     * hidden; when it is null, both steps are skipped.
     */
    CountdownTimer countdownTimer;

    String targetPhoneNumber = "";
    private String userPassword = "";

    String phoneNumber = null;
    Context appContext = null;
    private int type = 0;

    /**
     * The phone number goes into a field rather than the bundle, so only the bundle's values come
     * back when the system recreates the fragment.
     */
    public static SmsVerificationFragment newInstance(String phoneNumber, Bundle bundle) {
        SmsVerificationFragment fragment = new SmsVerificationFragment();
        fragment.setArguments(bundle);
        fragment.phoneNumber = phoneNumber;
        return fragment;
    }

    // Handles the result code of the SMS verification request
    static void onVerifyResult(SmsVerificationFragment fragment, int resultCode) {
        fragment.dismissLoading();
        // The raw code is mapped first, so the cases below test mapped values. 0 shows success
        // without restart and 3 shows success with restart. -1 shows the wrong-SMS dialog, and
        // anything else shows a generic error dialog whose listener pops the back stack.
        int mappedCode = ErrorCodeMapper.mapErrorCode(resultCode);

        try {
            switch (mappedCode) {
            case 0:
                fragment.showSuccessDialog(false);
                break;

            case 3:
                fragment.showSuccessDialog(true);
                break;

            case -1:
                ErrorMessages msg = ErrorMessages.getInstance();
                String errMessage = ErrorMessages.getErrorMessage(fragment.getActivity(), -1);
                // Failures are logged with success false and the error text as content before any
                // dialog appears.
                fragment.logAction(errMessage, false);

                // The dialog cannot be cancelled, so it closes only through its confirm button and
                // SmsDialogConfirmListener.
                SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
                dialog.setCancelable(false);
                dialog
                .setTitleText(fragment.appContext.getString(R.string.title_general_error))
                .setTitleText(fragment.getString(R.string.title_wrong_sms) + errMessage)
                .setContentText(String.format(fragment.getResources().getString(R.string.message_wrong_sms),
                        fragment.targetPhoneNumber))
                .setConfirmText(fragment.getString(R.string.general_ok))
                .setConfirmClickListener(new SmsDialogConfirmListener(fragment));
            dialog.show();
                break;
            default:
                ErrorMessages msg2 = ErrorMessages.getInstance();
                String errMessage2 = ErrorMessages.getErrorMessage(fragment.getActivity(), mappedCode);
                fragment.logAction(errMessage2, false);
                msg2.showErrorDialog(fragment.getActivity(), mappedCode, new BackStackPopListener(
                        fragment));
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Store action
    private void logAction(String actionName, boolean success) {
        // The timestamp is kept in whole seconds, e.g. 1500 ms becomes 1. A type of 0 stores
        // message type 6 and any other type stores 10. appParam holds the string "true" or
        // "false".
        Message msg = new Message();
        msg.timestamp = new Date().getTime() / 1000;
        msg.type = type == 0 ? 6 : 10;
        msg.appParam = success ? "true" : "false";
        msg.content = actionName;

        Message.insertMessage(getActivity(), msg);
    }

    private void showSuccessDialog(boolean restartToLoginPage) {
        // Nothing is shown or logged when arguments is null, so a success then goes unreported.
        if (arguments != null) {
            int successTextId = type == 0 ?
                    R.string.title_change_phone_success : R.string.verify_sim_success;

            String successText = getResources().getString(successTextId);
            logAction(successText, true);

            SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), 2);
            alertDialog.setTitleText(successText)
                    .setConfirmClickListener(new SmsSuccessDialogListener(this, restartToLoginPage));

            // Only the restart case adds the change_phone_restart text as the dialog's content.
            if (restartToLoginPage) {
                alertDialog.setContentText(getResources().getString(R.string.change_phone_restart));
            }

            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Only code 0 gives feedback, a toast; other codes are ignored here.
     */
    static void onResendResult(SmsVerificationFragment fragment, int resultCode) {
        if (resultCode == 0) {
            Toast.makeText(fragment.getActivity(), R.string.toast_sms_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Light_BlueActionBar));
        return inflater.inflate(R.layout.fragment_sms_verification, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home (up) button is consumed without further action, so it does not fall through to
        // the superclass handling.
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (countdownTimer != null && countdownTimer.isRunning()) {
            countdownTimer.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (countdownTimer != null) {
            countdownTimer.resume();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();

        if (arguments != null) {
            targetPhoneNumber = arguments.getString("targetPhoneNumber", "");
            userPassword = arguments.getString("userPassword", "");
            // getInt yields 0 when the key is missing, which selects the change-phone success text
            // and message type 6.
            type = arguments.getInt("type");
        }

        appContext = getActivity().getApplicationContext();
        descriptionView = (TextView) getActivity().findViewById(R.id.tv_description1);
        pinEntry = (PinEntryEditText) getActivity().findViewById(R.id.txt_pin_entry);
        verifyButton = (Button) getActivity().findViewById(R.id.btn_verify);
        resendButton = (Button) getActivity().findViewById(R.id.btn_resend);
        otherPhoneButton = (Button) getActivity().findViewById(R.id.btn_other_phone_number);
        countdownView = (TextView) getActivity().findViewById(R.id.tv_countdown);
        pinEntry.requestFocus();

        // Show back button
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The action bar comes from casting the host to AppCompatActivity, so the host must be
        // one; setHasOptionsMenu below is what routes the up button to onOptionsItemSelected.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_phone_number_verification);
        setHasOptionsMenu(true);

        descriptionView
                .setText(String.format(getString(R.string.description_sms_verification),
                        targetPhoneNumber));
        // The screen starts with the resend and other-number buttons shown and the countdown
        // hidden.
        resendButton.setVisibility(View.VISIBLE);
        otherPhoneButton.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.GONE);
        verifyButton.setOnClickListener(new VerifyClickListener(this));
        resendButton.setOnClickListener(new SmsResendClickListener(this));
        otherPhoneButton.setOnClickListener(new ProfileClickListener(this));
    }


}
