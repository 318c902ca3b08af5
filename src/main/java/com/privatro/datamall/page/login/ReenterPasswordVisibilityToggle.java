/*
 * Eye-icon click handler for the repeat-password field of the email reset screen, switching it
 * between plain and masked text using the fragment's reenterPwVisible flag.
 */
package com.privatro.datamall.page.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class ReenterPasswordVisibilityToggle implements View.OnClickListener {
    private ForgetPasswordResetFragment fragment;

    ReenterPasswordVisibilityToggle( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the flag is true the text is revealed and the icon becomes the blocked eye; the
        // early return skips the masking branch. A second click masks again, restores the open eye
        // and sets the flag back to true.
        if( fragment.reenterPwVisible) {
            fragment.reenterNewPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.reenterNewPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked, 0);
            fragment.reenterPwVisible = false;
            return;
        }
        fragment.reenterNewPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        fragment.reenterNewPwInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
        fragment.reenterPwVisible = true;
    }
}
