/*
 * Receives the result code of the SMS code request made from ForgetPasswordSmsFragment. It always
 * hides the loading indicator first. Code 0 moves on to the reset screen, carrying the typed
 * number and the request time; any other code shows the mapped error message in a dialog.
 */
package com.privatro.datamall.page.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ErrorCodeSink;

final class GetCodeCallback implements ErrorCodeSink {
	
	private SmsGetCodeClickListener listener;
	GetCodeCallback(SmsGetCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDone(int errorCode) {
		listener.fragment.dismissLoading();
		if(errorCode==0)
		{
            // Proceed to next page
            Bundle bundle = new Bundle();
            bundle.putString("userinput_cc", listener.fragment.countryCodeInput.getText().toString());
            bundle.putString("userinput_phone", listener.fragment.phoneInput.getText().toString());
            bundle.putString("genTime", listener.fragment.genTime);
            FragmentTransaction fragmentTransaction = listener.fragment.getActivity().getSupportFragmentManager().beginTransaction();
            ForgetPasswordSmsResetFragment newFragment = new ForgetPasswordSmsResetFragment();
            newFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, newFragment, "ForgetPasswordResetSmsFragment");
            // The back-stack entry lets Back return from the reset screen to the phone entry
            // screen.
            fragmentTransaction.addToBackStack("ForgetPasswordSmsFragment");
            fragmentTransaction.commit();
		}
		else{
			ErrorMessages msg = ErrorMessages.getInstance();
			listener.fragment.createDialog(ErrorMessages.getErrorMessage(listener.fragment.getActivity(), errorCode)).show();
		}
	}
}
