/*
 * Requests a password-reset SMS for the number typed on ForgetPasswordSmsResetFragment. If both
 * fields are filled and the country code matches unusedText, or unusedText is empty, it stamps
 * genTime and sends the request. SmsSendCallback receives the result, and the immediate return
 * code goes to handleError. Otherwise it only shows the phone error label.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SmsSendClickListener implements View.OnClickListener {

	final ForgetPasswordSmsResetFragment fragment;

	SmsSendClickListener(ForgetPasswordSmsResetFragment f) {
		this.fragment = f;
	}

	@Override
    public final void onClick(View v) {

	    if (this.fragment.countryCodeInput.getText().toString().length() > 0 && this.fragment.phoneInput.getText().toString().length() > 0)
	    {
	    	// A typed code that differs from a non-empty unusedText blocks the request and shows
	    	// the wrong-SIM message instead.
	    	if(this.fragment.countryCodeInput.getText().toString() != null && this.fragment.unusedText.length() > 0 && !this.fragment.countryCodeInput.getText().toString().equals(this.fragment.unusedText))
	    	{
	    		this.fragment.errorPhone.setText("*" + this.fragment.getStringRes(R.string.wrong_createac_sim));
	    		this.fragment.errorPhone.setVisibility(View.VISIBLE);
	    	}
	    	else
	    	{
	    		this.fragment.errorPhone.setVisibility(View.GONE);
	    		
			    LoginRequest LogRequest = new LoginRequest();
			    LogRequest.homeMsisdn=(this.fragment.countryCodeInput.getText().toString()+this.fragment.phoneInput.getText().toString());
			     
			    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    // The time is formatted as year-month-day hours:minutes:seconds in the default
			    // time zone and is stored on the fragment before being sent with the request.
			    this.fragment.genTime = dateFormat.format(new Date());
			    
			    int result=AuthController.getInstance().forgetPasswordBySms(LogRequest,this.fragment.genTime,new SmsSendCallback(this));
			    fragment.handleError(result);
	    	}
	    }
	    else{
		    this.fragment.errorPhone.setText(this.fragment.getStringRes(R.string.forgot_enter) + this.fragment.getStringRes(R.string.title_mobile));
		    this.fragment.errorPhone.setVisibility(View.VISIBLE);	
	    }	
	}

}
