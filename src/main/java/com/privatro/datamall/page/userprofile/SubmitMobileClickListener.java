/*
 * Validates the two inputs and submits the new number through changePhoneNumber, with
 * MobileUpdateCallback carrying the reply back to the fragment.
 */
package com.privatro.datamall.page.userprofile;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SubmitMobileClickListener implements View.OnClickListener {
    final ChangeMobileFragment fragment;

    SubmitMobileClickListener(ChangeMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // If either input is empty, have_empty_field is shown and nothing is sent.
        if(this.fragment.mobileNumberInput.getText().toString().equals("") || this.fragment.countryCodeInput.getText().toString().equals("")) {
            this.fragment.showErrorDialog(this.fragment.getString(R.string.have_empty_field));
            return;
        }

        // The inputs are joined with no separator: 852 and 91234567 give 85291234567, which in
        // mode 1 must equal homeMsisdn exactly, or verify_sim_wrong_phone is shown.
        String phoneNumber = this.fragment.countryCodeInput.getText().toString() + this.fragment.mobileNumberInput.getText().toString();
        if(this.fragment.verifyType == 1 && !AuthController.getInstance().getProfileData().homeMsisdn.equals(phoneNumber)) {
            this.fragment.showErrorDialog(this.fragment.getString(R.string.verify_sim_wrong_phone));
            return;
        }

        LoginRequest loginRequest = AuthController.getInstance().getProfileData();
        loginRequest.homeMsisdn = phoneNumber;
        // Stored on the fragment so SmsVerificationFragment later gets the same yyyy-MM-dd
        // HH:mm:ss stamp that this request sends.
        this.fragment.lastUpdateTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        int resultCode = AuthController.getInstance().changePhoneNumber(loginRequest, this.fragment.lastUpdateTime, new MobileUpdateCallback(this));
        this.fragment.handleError(resultCode);
    }
}
