/*
 * Toggles CreateAccountTypeFragment's password field between revealed and masked text with a
 * matching eye icon, using the fragment's isFirstRun flag as the state.
 */
package com.privatro.datamall.page.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class PasswordToggleListener implements View.OnClickListener {
    private CreateAccountTypeFragment fragment;

    PasswordToggleListener(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With the flag set, the field is revealed, the blocked-eye icon is shown and the flag is
        // cleared. With it clear, the field is masked, the open eye is shown and the flag is set.
        if (this.fragment.isFirstRun) {
            this.fragment.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.fragment.etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked, 0);
            this.fragment.isFirstRun = false;
            return;
        }
        this.fragment.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.fragment.etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
        this.fragment.isFirstRun = true;
    }
}
