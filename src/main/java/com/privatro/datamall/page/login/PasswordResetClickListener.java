/*
 * Validates the reset form of ForgetPasswordSmsResetFragment and, when every check passes, submits
 * the new password with the SMS verification code. Each check sets or hides its own error label
 * and clears checkTrue instead of returning, so one click refreshes every label at once. The
 * immediate return code goes to handleError, and the later result goes to SmsResetResultHandler.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

final class PasswordResetClickListener implements View.OnClickListener {
   private ForgetPasswordSmsResetFragment fragment; 
    
	PasswordResetClickListener(ForgetPasswordSmsResetFragment f){
		fragment = f;
	}
	
	@Override
	public final void onClick(View v) {
    		boolean checkTrue = true; 
    	  String new_pw = "";
    	  new_pw = fragment.newPwInput.getText().toString();
    	  String reenter_new_pw = "";
    	  reenter_new_pw = fragment.reenterNewPwInput.getText().toString();
    	  if ((fragment.countryCodeInput.getText().toString() != null && fragment.countryCodeInput.getText().toString().length() == 0) || (fragment.phoneInput.getText().toString() != null && fragment.phoneInput.getText().toString().length() == 0)) {
    	    fragment.errorPhone.setText(fragment.getStringRes(R.string.forgot_enter) + fragment.getStringRes(R.string.title_mobile));
    	    fragment.errorPhone.setVisibility(View.VISIBLE); 
    	    checkTrue = false; 
    	  }
    	  else
    	    fragment.errorPhone.setVisibility(View.GONE);
        
      // The prefix check against unusedText runs only when that value is non-empty. On success it
      // hides errorPhone only if the empty-field check above passed, so that message is not wiped
      // out.
      if(fragment.countryCodeInput.getText().toString() != null && fragment.unusedText.length() > 0 && !fragment.countryCodeInput.getText().toString().equals(fragment.unusedText))
      {
        fragment.errorPhone.setText("*" + fragment.getStringRes(R.string.wrong_createac_sim));
        fragment.errorPhone.setVisibility(View.VISIBLE);
        checkTrue = false; 
      }
      else if (checkTrue)
        fragment.errorPhone.setVisibility(View.GONE);
        
    	  if (fragment.verifyCodeInput.getText().toString().equals(""))
    	  {
    	    fragment.errorVerifyCode.setText(fragment.getStringRes(R.string.forgot_enter) + fragment.getStringRes(R.string.title_verify_code));
    	    fragment.errorVerifyCode.setVisibility(View.VISIBLE); 
    	    checkTrue = false; 
    	  }
    	  else
    	    fragment.errorVerifyCode.setVisibility(View.GONE);
    	  
    	  // The new password is checked for emptiness, then strength via
    	  // CommonUtils.isStrongPassword, then equality with the retyped value, in that order, so
    	  // only the first failure is shown.
    	  if (new_pw.equals(""))
    	  {
    	    fragment.errorNewPw.setText(fragment.getStringRes(R.string.forgot_enter) + fragment.getStringRes(R.string.title_new_pw)); //New Password Cannot be empty.
    	    fragment.errorNewPw.setVisibility(View.VISIBLE); 
    	    checkTrue = false; 
    	  }
    	  else{
    	    fragment.errorNewPw.setVisibility(View.GONE); 
    		  if(!CommonUtils.isStrongPassword(new_pw))
    		  {
    		    fragment.errorNewPw.setText("* " + fragment.getStringRes(R.string.error_pw_valid));
    		    fragment.errorNewPw.setVisibility(View.VISIBLE); 
    		    checkTrue = false; 
    		  }
    		  else{
    			  if (!new_pw.equals(reenter_new_pw))
    				{ 
    				  fragment.errorNewPw.setText(fragment.getStringRes(R.string.forgot_wrong_pw));
    				  fragment.errorNewPw.setVisibility(View.VISIBLE);
    				  checkTrue = false; 
    				}
    		  }
    	  }
    	  // The retyped field repeats the same three checks on its own label, so a mismatch
    	  // between two strong passwords shows on both labels.
    	  if (reenter_new_pw.equals(""))
    	  {
    		fragment.errorRetypeNewPw.setText(fragment.getStringRes(R.string.forgot_enter) + fragment.getStringRes(R.string.title_new_pw));
    		fragment.errorRetypeNewPw.setVisibility(View.VISIBLE); 
    	    checkTrue = false;
    	  }
        else{
        	fragment.errorRetypeNewPw.setVisibility(View.GONE); 
        		if(!CommonUtils.isStrongPassword(reenter_new_pw))
        		{
        			fragment.errorRetypeNewPw.setText("* "+fragment.getStringRes(R.string.error_pw_valid));
        			fragment.errorRetypeNewPw.setVisibility(View.VISIBLE); 
        			checkTrue = false; 
        		}
        		else{
        			if (!new_pw.equals(reenter_new_pw))
        			{
        				fragment.errorRetypeNewPw.setText(fragment.getStringRes(R.string.forgot_wrong_pw));
        				fragment.errorRetypeNewPw.setVisibility(View.VISIBLE);
        				checkTrue = false; 
        			}
        		}
        }

        if(checkTrue)
    	  {
    		LoginRequest LogRequest = new LoginRequest();
    		// The number is the country code and phone text joined without a separator, e.g. "12"
    		// and "3456789" give "123456789".
    		LogRequest.homeMsisdn=(fragment.countryCodeInput.getText().toString()+fragment.phoneInput.getText().toString());
    	    LogRequest.password=fragment.newPwInput.getText().toString();
    	    
    	    int result=AuthController.getInstance().proceedPasswordResetBySms(LogRequest,fragment.verifyCodeInput.getText().toString(),new SmsResetResultHandler(fragment));
    	    fragment.handleError(result);
    	  }
	}

}
