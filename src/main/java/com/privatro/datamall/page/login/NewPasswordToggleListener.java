/*
 * Switches the new-password field between plain and masked text on each click, swapping the
 * trailing eye icon to match and flipping the fragment's newPwVisible flag. While the flag is true
 * the next click reveals the text; while it is false the next click masks it again.
 */
package com.privatro.datamall.page.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class NewPasswordToggleListener implements View.OnClickListener {

	private ForgetPasswordSmsResetFragment fragment; 
	NewPasswordToggleListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void onClick(View v) {
    	if(fragment.newPwVisible){
         	  fragment.newPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         	  fragment.newPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked, 0);
         	  fragment.newPwVisible=false;
          }else{
         	  fragment.newPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
         	  fragment.newPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
         	  fragment.newPwVisible=true;
          }	
	}

}
