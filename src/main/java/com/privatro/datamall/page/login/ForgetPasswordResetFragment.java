/*
 * Screen for resetting a password by email: it takes an optional prefilled address from its
 * arguments, inflates its layout under a fixed theme and wires its views to listener classes in
 * the same package. Those listeners reach back into the package-private fields here, so the views
 * and visibility flags are shared state: ResetPasswordClickListener validates them and submits the
 * reset, ResendCodeClickListener requests a new code, and the two visibility toggles flip the
 * password fields. Every view field is null until onViewCreated has run, and the listeners rely on
 * that having finished.
 */
package com.privatro.datamall.page.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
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

/**
 * Email forget password reset fragment
 */
public final class ForgetPasswordResetFragment extends BaseFragment {
    /**
     * Log tag, read by ResetPasswordResultHandler when it logs the reset result.
     */
    public String tag = "ForgetPasswordReset";
    /**
     * Address passed in under "userinput_email"; stays null when there are no arguments or the key
     * is missing, in which case the email field keeps its layout text.
     */
    private String email = null;
    EditText emailInput, verifyCodeInput, newPwInput, reenterNewPwInput;
    TextView errorEmail, errorVerifyCode, errorNewPw, errorRetypeNewPw;
    private TextView pwValidText;
    private Button confirmButton;
    /**
     * Package-private so RetryResendListener can click it programmatically to request a new code.
     */
    Button resendButton;
    /**
     * Toggle state for each password field: true means the next eye-icon click reveals the text,
     * false means it masks it again; both start true.
     */
    boolean newPwVisible = true, reenterPwVisible = true;

    /**
     * Attaches the bundle as fragment arguments, which the framework restores on re-creation;
     * OpenResetPasswordListener passes "userinput_email" through here.
     */
    public static ForgetPasswordResetFragment newInstance(Bundle bundle) {
        ForgetPasswordResetFragment fragment = new ForgetPasswordResetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ForgetPasswordResetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Blue_BlueActionBar);
        // Inflating through a cloned inflater applies the Blue_BlueActionBar theme to this layout
        // only, without changing the activity's theme.
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // Arguments are read here, before onViewCreated, so the email is ready when the field is
        // filled.
        if (getArguments() != null) {
            email = getArguments().getString("userinput_email");
        }
        return localInflater.inflate(R.layout.fragment_forgetpwreset, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() { super.onResume(); }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views below are looked up on the activity rather than on the passed view, so their IDs
        // must resolve in the activity's current hierarchy, where findViewById returns the first
        // match.
        super.onViewCreated(view, savedInstanceState);

        //////////////////////////////////////////
        // init the UI component
        // init EditText

        emailInput = (EditText) getActivity().findViewById(R.id.et_email);
        verifyCodeInput = (EditText) getActivity().findViewById(R.id.et_verify);
        newPwInput = (EditText) getActivity().findViewById(R.id.et_new_pw);
        reenterNewPwInput = (EditText) getActivity().findViewById(R.id.et_reenter_new_pw);

        // init Error TextView
        errorEmail = (TextView) getActivity().findViewById(R.id.tv_error_email);
        errorVerifyCode = (TextView) getActivity().findViewById(R.id.tv_error_verify_code);
        errorNewPw = (TextView) getActivity().findViewById(R.id.tv_error_new_pw);
        errorRetypeNewPw = (TextView) getActivity().findViewById(R.id.tv_error_retype_new_pw);

        // init TextView
        pwValidText = (TextView) getActivity().findViewById(R.id.tv_pw_valid);

        // init Button
        confirmButton = (Button) getActivity().findViewById(R.id.btn_confirm);
        resendButton = (Button) getActivity().findViewById(R.id.btn_resent);

        //////////////////////////////////////////
        // init the UI
        // if EMAIL is not null, fill it in the UI
        if ( email != null ){
            emailInput.setText( email );
        }

        //////////////////////////////////////////
        // handle button click logic
        confirmButton.setOnClickListener( new ResetPasswordClickListener(this) );
        // Confirm validates all four fields and submits the reset; resend validates only the email
        // and asks for a new code.
        resendButton.setOnClickListener( new ResendCodeClickListener(this) );

        //////////////////////////
        // init listener
        AppUtils.setDrawableClickListener(newPwInput, new NewPasswordVisibilityToggle(this));
        // Each eye-icon toggle flips its own flag above, so the two password fields show or mask
        // their text independently.
        AppUtils.setDrawableClickListener(reenterNewPwInput, new ReenterPasswordVisibilityToggle(this));

    } // onViewCreated

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

} // main class
