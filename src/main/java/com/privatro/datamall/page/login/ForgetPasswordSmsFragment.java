/*
 * Screen that collects a country code and phone number to request a password-reset code by SMS. On
 * view creation it starts a CountryPrefixLoader to prefill and remember the expected prefix, and
 * it wires the get-code button to SmsGetCodeClickListener. validateInputs rejects empty fields and
 * a country code that differs from the loaded prefix, showing an error dialog in either case.
 */
package com.privatro.datamall.page.login;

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
import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ForgetPasswordSmsFragment extends BaseFragment {
	private String screenName = "ForgetPasswordSms";
	EditText countryCodeInput;
	private TextView emailAddressView;
	EditText phoneInput;
	private LinearLayout usernameLayout;
	private LinearLayout emailLayout;
	private Button getCodeButton;
    /**
     * Starts empty; GetCodeCallback forwards it to the reset screen under the key "genTime".
     */
    String genTime = "";
    /**
     * Holds the prefix found by CountryPrefixLoader; it is null when no row matched, and a null or
     * empty value turns off the prefix check in validateInputs.
     */
    String countryPrefix = "";

    private void showError(String message) {
        SweetAlertDialog dlg = new SweetAlertDialog(getActivity(),
                1);
        dlg.setTitleText(getActivity().getResources().getString(R.string.title_somethingwrong))
                .setContentText(message).show();
    }

    /**
     * Empty checks come first, so a blank field reports only the empty-field message. With a
     * loaded prefix "34" and "12" typed, validation fails with the wrong-SIM message; any code
     * passes when no prefix was loaded.
     */
    public final boolean validateInputs() {
        if ((countryCodeInput.getText().toString() != null && countryCodeInput.getText().toString().length() == 0) || (phoneInput.getText().toString() != null && phoneInput.getText().toString().length() == 0)) {
            showError(getString(R.string.have_empty_field));
            return false;
        }
        else if (countryCodeInput.getText().toString() != null && countryPrefix != null && countryPrefix.length() > 0 && !countryCodeInput.getText().toString().equals(countryPrefix))
        {
            showError(getString(R.string.wrong_createac_sim));
            return false;
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Blue_BlueActionBar));
        View rootView = inflater.inflate(R.layout.fragment_forgetpwsms, container, false);
        return rootView;
    }

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
        countryCodeInput = (EditText) getActivity().findViewById(R.id.et_cc);
        phoneInput = (EditText) getActivity().findViewById(R.id.et_phone);
        getCodeButton = (Button) getActivity().findViewById(R.id.btn_get_code);
        usernameLayout = (LinearLayout) getActivity().findViewById(R.id.layout_username);
        emailLayout = (LinearLayout) getActivity().findViewById(R.id.layout_email);
        emailAddressView = (TextView) getActivity().findViewById(R.id.tv_mailaddress);
        // The loader runs asynchronously, so countryPrefix keeps its empty default until the query
        // returns, and validation before that skips the prefix check.
        CountryPrefixLoader cpl = new  CountryPrefixLoader(this);
        cpl.execute();
        getCodeButton.setOnClickListener(new SmsGetCodeClickListener(this));
	}
}
