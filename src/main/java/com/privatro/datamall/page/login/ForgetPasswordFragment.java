/*
 * Password-recovery screen with an email mode and a username mode, chosen by two buttons.
 * selectLoginType swaps the buttons' look, shows the matching input layout and sets loginType.
 * GetCodeClickListener reads loginType before sending a reset request for emailInput's text. The
 * email passed under "userinput_email" is read in onCreateView and put into the field in
 * onViewCreated, and the mail-address text opens a mail chooser through SendMailClickListener.
 */
package com.privatro.datamall.page.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.dmsdk.callback.LoginRequest;

public final class ForgetPasswordFragment extends BaseFragment {
    private Button emailTypeButton;
    private TextView descriptionText;
    EditText emailInput;
    private LinearLayout emailLayout;
    private Button usernameTypeButton;
    private LinearLayout usernameLayout;
    private Button getCodeButton;
    private TextView mailAddressText;
    /**
     * Null when there are no arguments or no such key; setText(null) then leaves the field empty.
     */
    private String prefilledEmail = null;
    /**
     * PASSWORD_LOGIN in email mode and SMS_LOGIN in username mode; GetCodeClickListener acts only
     * on PASSWORD_LOGIN.
     */
    int loginType;
    /**
     * Written by GetCodeClickListener with the field text once that text is non-empty.
     */
    String emailAddress = null;
    private String fragmentTag = "ForgetPasswordFragment";

    /**
     * Every call clears the email field first, even when the chosen mode is already shown. A view
     * whose id matches neither button only clears the field and returns.
     */
    public final void selectLoginType(View view) {
        this.emailInput.setText(null);
        int id = view.getId();
        if (id != R.id.btn_login_email) {
            if (id == R.id.btn_login_username) {
                this.emailTypeButton.setBackgroundResource(R.drawable.background_login_type);
                this.usernameTypeButton.setBackgroundResource(R.drawable.background_login_type_selected);
                // The selected button gets the selected background with "#1F8DB8" text; the other
                // gets the plain background with white text.
                this.emailTypeButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.usernameTypeButton.setTextColor(Color.parseColor("#1F8DB8"));
                this.descriptionText.setText("");
                this.emailLayout.setVisibility(View.GONE);
                this.usernameLayout.setVisibility(View.VISIBLE);
                // The get-code button is hidden in username mode, so no reset request can be
                // started there.
                this.getCodeButton.setVisibility(View.GONE);
                this.loginType = LoginRequest.SMS_LOGIN;
            }
            return;
        }
        this.emailTypeButton.setBackgroundResource(R.drawable.background_login_type_selected);
        this.usernameTypeButton.setBackgroundResource(R.drawable.background_login_type);
        this.emailTypeButton.setTextColor(Color.parseColor("#1F8DB8"));
        this.usernameTypeButton.setTextColor(Color.parseColor("#FFFFFF"));
        this.descriptionText.setText(getString(R.string.forgot_type_email));
        this.emailLayout.setVisibility(View.VISIBLE);
        this.usernameLayout.setVisibility(View.GONE);
        this.getCodeButton.setVisibility(View.VISIBLE);
        this.loginType = LoginRequest.PASSWORD_LOGIN;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Blue_BlueActionBar));
        // The argument is read here, before onViewCreated puts it into the field.
        if (getArguments() != null) {
            this.prefilledEmail = getArguments().getString("userinput_email");
        }
        return cloneInContext.inflate(R.layout.fragment_forgetpw, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views are found through the activity window, so the inflated layout must already be
        // attached to it.
        this.emailTypeButton = (Button) getActivity().findViewById(R.id.btn_login_email);
        this.usernameTypeButton = (Button) getActivity().findViewById(R.id.btn_login_username);
        this.emailInput = (EditText) getActivity().findViewById(R.id.et_email);
        this.getCodeButton = (Button) getActivity().findViewById(R.id.btn_get_code);
        this.usernameLayout = (LinearLayout) getActivity().findViewById(R.id.layout_username);
        this.emailLayout = (LinearLayout) getActivity().findViewById(R.id.layout_email);
        this.descriptionText = (TextView) getActivity().findViewById(R.id.tv_forgetdesc);
        this.mailAddressText = (TextView) getActivity().findViewById(R.id.tv_mailaddress);
        // Email mode is the starting selection and sets loginType to PASSWORD_LOGIN; it clears
        // the field, so the e-mail handed in is put there after it.
        selectLoginType(this.emailTypeButton);
        this.emailInput.setText(this.prefilledEmail);
        this.usernameTypeButton.setOnClickListener(new ForgetPasswordClickListener(this));
        this.emailTypeButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
        this.mailAddressText.setOnClickListener(new SendMailClickListener(this));
        // The get-code button sends the reset request through GetCodeClickListener.
        this.getCodeButton.setOnClickListener(new GetCodeClickListener(this));
    }
}
