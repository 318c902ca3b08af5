/*
 * Requests a password-reset SMS for ForgetPasswordSmsFragment. Once the fragment's validateInputs
 * passes, it joins the country code and number into a LoginRequest, stores the request time in the
 * fragment's genTime, and calls forgetPasswordBySms. The return code goes to handleError, and the
 * later status reaches GetCodeCallback, which is given this listener.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.datamall.AppUtils;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SmsGetCodeClickListener implements View.OnClickListener {

	final ForgetPasswordSmsFragment fragment;

	SmsGetCodeClickListener(ForgetPasswordSmsFragment f) {
		fragment = f;
	}

	@Override
    public final void onClick(View v) {
        // The keyboard is hidden before validating, so it is gone whether or not an error dialog
        // follows.
        AppUtils.hideKeyboardAndClearFocus(fragment.getActivity(), fragment.countryCodeInput);
        if (fragment.validateInputs()) {
        	LoginRequest LogRequest = new LoginRequest();
		    // The username is the country code followed directly by the phone number.
		    LogRequest.homeMsisdn = (fragment.countryCodeInput.getText().toString()+fragment.phoneInput.getText().toString());
            // A new formatter is made per click: 24-hour clock with seconds, in the device's
            // default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // This timestamp is forwarded to the reset page in its arguments.
            fragment.genTime = dateFormat.format(new Date());
		    int result = AuthController.getInstance().forgetPasswordBySms(LogRequest,fragment.genTime,new GetCodeCallback(this));
		    fragment.handleError(result);
        }
	}

}
