/*
 * Sends the typed PIN with the profile data to verifyChangePhoneSms, after setting the profile's
 * number to the target phone number. The later result arrives through VerifyCallback, and the
 * immediate return code goes to handleError.
 */
package com.privatro.datamall.page.login;

import android.view.View;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

final class VerifyClickListener implements View.OnClickListener {
    final SmsVerificationFragment fragment;

    VerifyClickListener(SmsVerificationFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        String pin = fragment.pinEntry.getText().toString();

        if (pin != null) {
            LoginRequest loginRequest = AuthController.getInstance().getProfileData();
            // Hyphens are removed, e.g. "123-4567" becomes "1234567".
            String phone = fragment.targetPhoneNumber.replace("-", "");
            loginRequest.homeMsisdn = phone;
            int result = AuthController.getInstance().verifyChangePhoneSms(loginRequest, pin, new VerifyCallback(this));
            fragment.handleError(result);
        }
    }

}
