/*
 * Forwards the code received in onFailure to SmsVerificationFragment.onVerifyResult, for the
 * fragment held by the click listener that created this callback.
 */
package com.privatro.datamall.page.login;

import com.privatro.dmsdk.callback.ErrorCodeHandler;

final class VerifyCallback implements ErrorCodeHandler {
	
	private VerifyClickListener verifyListener;
	
	VerifyCallback(VerifyClickListener verifyListener) {
		this.verifyListener = verifyListener;
	}
	
	@Override
	public final void onFailure(int resultCode) {
		SmsVerificationFragment.onVerifyResult(verifyListener.fragment, resultCode);
	}

}
