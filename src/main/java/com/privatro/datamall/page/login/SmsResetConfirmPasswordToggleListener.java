/*
 * Toggles whether the retype-password field of ForgetPasswordSmsResetFragment shows its text,
 * using the fragment's reenterPwVisible flag as the state each click reads and flips. The flag
 * records what the next click will do: true means the text is masked now and will be revealed.
 */
package com.privatro.datamall.page.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Same toggle as for the new password, applied to the retype field and driven by reenterPwVisible.
 */
final class SmsResetConfirmPasswordToggleListener implements View.OnClickListener {

	private ForgetPasswordSmsResetFragment fragment; 
	SmsResetConfirmPasswordToggleListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void onClick(View v) {
    	// True shows plain text with the blocked-eye icon and clears the flag. False masks the
    	// text and sets the flag again.
    	if(fragment.reenterPwVisible){
          	  // HideReturnsTransformationMethod shows the characters as typed.
          	  fragment.reenterNewPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          	  // The icon goes in the right-hand slot, and the zeros leave the other three slots
          	  // empty.
          	  fragment.reenterNewPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked, 0);
          	  fragment.reenterPwVisible=false;
           }else{
          	  // PasswordTransformationMethod masks each character again.
          	  fragment.reenterNewPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
          	  fragment.reenterNewPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
          	  fragment.reenterPwVisible=true;
           }	
	}

}
