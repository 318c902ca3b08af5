/*
 * Screen for resetting a password through an SMS code: country code, phone number and a genTime
 * value arrive in its arguments and are logged, and the first two are written into the input
 * fields. Its views and flags are package-private state shared with listener classes:
 * PasswordResetClickListener submits the reset, SmsSendClickListener sends a new code, and two
 * toggle listeners flip the password fields. An optional countdown timer is paused in onPause and
 * resumed in onResume, and the countdown text is hidden whenever the view is created.
 */
package com.privatro.datamall.page.login;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppLog;

/**
 * SMS forget password reset fragment
 */
public final class ForgetPasswordSmsResetFragment extends BaseFragment {
    /**
     * Log tag for the argument dump in onCreateView.
     */
    public String tag = "ForgetPasswordResetSms";
    /**
     * Both start as empty strings, but onCreateView overwrites them from the arguments, so a
     * missing key turns them into null before they reach setText.
     */
    private String countryCode = "", phoneNumber = "";
    EditText countryCodeInput , phoneInput, verifyCodeInput, newPwInput, reenterNewPwInput;
    TextView errorPhone, errorVerifyCode, errorNewPw, errorRetypeNewPw, countdownText;
    private TextView pwValidText;
    private Button confirmButton;
    Button resendButton;
    /**
     * true means the next toggle click reveals the password text, false means it masks it again;
     * both start true.
     */
    boolean newPwVisible = true, reenterPwVisible = true;
    /**
     * Null-checked in both onPause and onResume, so the screen still works when no timer is set.
     */
    CountdownTimer smsTimer;
    /**
     * genTime comes from the "genTime" argument and, in this class, is only written to the log.
     */
    String unusedText = "", genTime = "";


    public ForgetPasswordSmsResetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Blue_BlueActionBar);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // Bundle.getString returns null for an absent key, replacing the empty-string defaults.
        if (getArguments() != null) {
            countryCode = getArguments().getString("userinput_cc");
            phoneNumber = getArguments().getString("userinput_phone");
            genTime = getArguments().getString("genTime");
        }
        AppLog.getInstance();
        // The log line records the country code, phone number and genTime exactly as received,
        // before any validation.
        AppLog.logInfo(tag, "onCreateView userinput_cc:" + countryCode + " , userinput_phone:" + phoneNumber + " , genTime:" + genTime);
        return localInflater.inflate(R.layout.fragment_forgetpwresetsms, container, false);
    }

    @Override
    public void onPause() {
        // Only a running timer is paused, and the pause happens before the superclass call.
        if(smsTimer != null) {
            if( smsTimer.isRunning() )
                smsTimer.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is resumed after the superclass call whenever one exists.
        if( smsTimer != null ) { smsTimer.resume(); }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views below are looked up through the activity, so their IDs must resolve in the
        // activity's current view hierarchy.
        super.onViewCreated(view, savedInstanceState);

        //////////////////////////////////////////
        // init the UI component
        // init EditText
        countryCodeInput = (EditText) getActivity().findViewById(R.id.et_cc);
        phoneInput = (EditText) getActivity().findViewById(R.id.et_phone);
        verifyCodeInput = (EditText) getActivity().findViewById(R.id.et_verify);
        newPwInput = (EditText) getActivity().findViewById(R.id.et_new_pw);
        reenterNewPwInput = (EditText) getActivity().findViewById(R.id.et_reenter_new_pw);

        // init Error TextView
        errorPhone = (TextView) getActivity().findViewById(R.id.tv_error_phone);
        errorVerifyCode = (TextView) getActivity().findViewById(R.id.tv_error_verify_code);
        errorNewPw = (TextView) getActivity().findViewById(R.id.tv_error_new_pw);
        errorRetypeNewPw = (TextView) getActivity().findViewById(R.id.tv_error_retype_new_pw);

        // init TextView
        pwValidText = (TextView) getActivity().findViewById(R.id.tv_pw_valid);

        // init Button
        confirmButton = (Button) getActivity().findViewById(R.id.btn_confirm);
        countdownText = (TextView) getActivity().findViewById(R.id.tv_countdown);
        resendButton = (Button) getActivity().findViewById(R.id.btn_resent);



        //////////////////////////////////////////
        // init the UI
        // fill in the country code and phone number
        countryCodeInput.setText( countryCode );
        phoneInput.setText( phoneNumber );

        //////////////////////////////////////////
        // handle button click logic
        confirmButton.setOnClickListener(new PasswordResetClickListener(this));
        // Confirm submits the reset through PasswordResetClickListener; the resend button sends a
        // new SMS code through SmsSendClickListener.
        resendButton.setOnClickListener(new SmsSendClickListener(this));

        //////////////////////////
        // init listener
        AppUtils.setDrawableClickListener(newPwInput, new NewPasswordToggleListener(this));
        // Each password field gets its own toggle listener working on its own flag.
        AppUtils.setDrawableClickListener(reenterNewPwInput, new SmsResetConfirmPasswordToggleListener(this));
        // Runs last in onViewCreated, so the countdown text is hidden each time the view is
        // created, including when the fragment returns from the back stack.
        countdownText.setVisibility( View.GONE );
    } // onViewCreated


} // main class
