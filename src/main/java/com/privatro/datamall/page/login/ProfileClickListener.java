/*
 * Finishes the hosting activity on click, which removes SmsVerificationFragment along with the
 * rest of that activity. No result is set on this path.
 */
package com.privatro.datamall.page.login;

import android.view.View;

/**
 * Other-phone-number button: it closes the verification and returns to the profile, where a
 * number change starts again.
 */
final class ProfileClickListener implements View.OnClickListener {
    private SmsVerificationFragment fragment;

    ProfileClickListener(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
    }
}
