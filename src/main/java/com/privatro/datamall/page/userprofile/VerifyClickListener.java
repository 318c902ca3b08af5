/*
 * Starts email verification through the SDK with EmailVerifyDialogListener as the callback; the
 * immediate return value goes to the fragment's handleError.
 */
package com.privatro.datamall.page.userprofile;

import android.view.View;

import com.privatro.dmsdk.callback.AuthController;

final class VerifyClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    VerifyClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int sdkResp = AuthController.getInstance().startEmailVerification(new EmailVerifyDialogListener(this));
        this.fragment.handleError(sdkResp);
    }
}
