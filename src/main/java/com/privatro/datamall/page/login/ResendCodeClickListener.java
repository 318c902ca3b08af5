/*
 * Resend button handler for the email reset screen: it validates the email field and, when valid,
 * asks AuthController to send a new reset code, with ResendCodeResultHandler receiving the
 * outcome.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

final class ResendCodeClickListener implements View.OnClickListener {
    /**
     * Package-private because ResendCodeResultHandler reaches the fragment through this field.
     */
    final ForgetPasswordResetFragment fragment;

    ResendCodeClickListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty or malformed address shows an "enter email" text built from two string
        // resources and returns before any request is made.
        if (fragment.emailInput.getText().toString().equals("") || !ForgetPasswordResetFragment.isValidEmail(fragment.emailInput.getText().toString())) {
            // handle error
            fragment.errorEmail.setText(fragment.getStringRes(R.string.forgot_enter) + fragment.getStringRes(R.string.title_email));
            fragment.errorEmail.setVisibility(View.VISIBLE);
            return;
        }else{
            fragment.errorEmail.setVisibility( View.GONE );
            LoginRequest request = new LoginRequest();
            request.email = fragment.emailInput.getText().toString();

            com.privatro.dmsdk.callback.AuthController controllerDataMancerAccount = AuthController.getInstance();

            int ret = controllerDataMancerAccount.forgetPassword(request, new ResendCodeResultHandler( this ));
            // The immediate return value goes to the fragment's handleError, while the result
            // callback receives the outcome code.
            fragment.handleError(ret);

            return;
        }
    }
}
