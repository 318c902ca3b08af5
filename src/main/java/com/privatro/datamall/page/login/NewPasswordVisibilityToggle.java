/*
 * Eye-icon click handler for the new-password field of the email reset screen, switching it
 * between plain and masked text using the fragment's newPwVisible flag.
 */
package com.privatro.datamall.page.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class NewPasswordVisibilityToggle implements View.OnClickListener {
    private ForgetPasswordResetFragment fragment;

    NewPasswordVisibilityToggle( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the flag is true the text is revealed and the icon becomes the blocked eye; the
        // early return keeps the masking branch from running. Two clicks restore masking, the
        // open-eye icon and a true flag.
        if( fragment.newPwVisible) {
            fragment.newPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.newPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked, 0);
            fragment.newPwVisible = false;
            return;
        }
        fragment.newPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        fragment.newPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
        fragment.newPwVisible = true;
    }
}
