/*
 * Toggles the repeat-password field of CreateAccountTypeFragment between plain and masked text and
 * swaps the eye icon at its right edge. The fragment's isVisible flag records which way the next
 * click switches.
 */
package com.privatro.datamall.page.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class ConfirmPasswordToggleListener implements View.OnClickListener {
    private CreateAccountTypeFragment fragment;

    ConfirmPasswordToggleListener(CreateAccountTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With the flag set, the text is revealed, the blocked-eye icon is shown and the flag is
        // cleared. Otherwise the text is masked, the open eye is shown and the flag is set, so
        // clicks alternate.
        if (this.fragment.isVisible) {
            this.fragment.etPasswordRepeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.fragment.etPasswordRepeat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked, 0);
            this.fragment.isVisible = false;
            return;
        }
        this.fragment.etPasswordRepeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.fragment.etPasswordRepeat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
        this.fragment.isVisible = true;
    }
}
