/*
 * Confirm button handler for the email reset screen that validates the email, verification code,
 * new password and its repeat, showing an error text under each failing field. Every check runs
 * even after one fails, so all errors appear at once, and passFlag records whether any failed.
 * Only when all pass does it send email, new password and code to
 * AuthController.proceedPasswordReset, with ResetPasswordResultHandler receiving the result.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

final class ResetPasswordClickListener implements View.OnClickListener {
    private ForgetPasswordResetFragment fragment;

    ResetPasswordClickListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Starts true; any failing check sets it false and nothing sets it back, so a single
        // failure blocks submission.
        boolean passFlag = true;

        // 1. validate the email field
        if (fragment.emailInput.getText().toString().equals("") || !ForgetPasswordResetFragment.isValidEmail(fragment.emailInput.getText().toString() ) ){
            // Empty and malformed addresses share one message, made by concatenating two string
            // resources.
            fragment.errorEmail.setText( fragment.getStringRes(R.string.forgot_enter) +  fragment.getStringRes(R.string.title_email) );
            fragment.errorEmail.setVisibility( View.VISIBLE );
            passFlag = false;
        }else{ fragment.errorEmail.setVisibility( View.GONE ); }

        // 2. verify code field - must not be empty
        if (fragment.verifyCodeInput.getText().toString().equals("")){
            // The code is only checked for emptiness here; any other text passes.
            fragment.errorVerifyCode.setText( fragment.getStringRes(R.string.forgot_enter) +  fragment.getStringRes(R.string.title_verify_code) );
            fragment.errorVerifyCode.setVisibility( View.VISIBLE );
            passFlag = false;
        }else{ fragment.errorVerifyCode.setVisibility( View.GONE ); }

        // 3. new password filed
        String newPw = fragment.newPwInput.getText().toString();
        String rePw = fragment.reenterNewPwInput.getText().toString();
        // For the new password one message shows, chosen in order: empty, then rejected by
        // CommonUtils.isStrongPassword, then different from the repeat.
        if (newPw.equals("")) {
            fragment.errorNewPw.setText( fragment.getStringRes(R.string.forgot_enter) +  fragment.getStringRes(R.string.title_new_pw) );
            fragment.errorNewPw.setVisibility(View.VISIBLE);
            passFlag = false;
        } else {
            // The error is hidden first and shown again below if the strength or match check
            // fails.
            fragment.errorNewPw.setVisibility( View.GONE );
            if ( CommonUtils.isStrongPassword( newPw ) ) {
                if (!newPw.equals(rePw)) {
                    fragment.errorNewPw.setText( fragment.getStringRes(R.string.forgot_wrong_pw) );
                    fragment.errorNewPw.setVisibility(View.VISIBLE);
                    passFlag = false;
                }
            } else {
                fragment.errorNewPw.setText("* " + fragment.getStringRes(R.string.error_pw_valid));
                fragment.errorNewPw.setVisibility(View.VISIBLE);
                passFlag = false;
            }
        }

        // 4. re-enter new password field
        if (rePw.equals("")) {
            // The repeat field checks strength before mismatch. Example: with a new password that
            // isStrongPassword accepts and an empty repeat, the new-password field shows the
            // mismatch text, this field shows the enter-password text, and passFlag ends false.
            fragment.errorRetypeNewPw.setText( fragment.getStringRes(R.string.forgot_enter) +  fragment.getStringRes(R.string.title_new_pw) );
            fragment.errorRetypeNewPw.setVisibility(View.VISIBLE);
            passFlag = false;
        } else {
            fragment.errorRetypeNewPw.setVisibility( View.GONE );
            if( !CommonUtils.isStrongPassword( rePw ) ) {
                fragment.errorRetypeNewPw.setText("* " + fragment.getStringRes(R.string.error_pw_valid));
                fragment.errorRetypeNewPw.setVisibility(View.VISIBLE);
                passFlag = false;
            } else if(!newPw.equals(rePw)){
                fragment.errorRetypeNewPw.setText( fragment.getStringRes(R.string.forgot_wrong_pw) );
                fragment.errorRetypeNewPw.setVisibility(View.VISIBLE);
                passFlag = false;
            }
        }

        // 5. submit the reset request when all fields are valid
        if (passFlag) {
            // The password is read from the field again, giving the same text as newPw; the
            // verification code goes to the call separately from the request.
            LoginRequest request = new LoginRequest();
            request.email = fragment.emailInput.getText().toString();
            request.password = fragment.newPwInput.getText().toString();

            com.privatro.dmsdk.callback.AuthController controllerDataMancerAccount = AuthController.getInstance();

            int ret = controllerDataMancerAccount.proceedPasswordReset(request, fragment.verifyCodeInput.getText().toString(),
                    new ResetPasswordResultHandler( fragment ) );
            // The immediate return code goes to the fragment's handleError, while the reset
            // outcome reaches ResetPasswordResultHandler.
            fragment.handleError(ret);
        }
    }
}
