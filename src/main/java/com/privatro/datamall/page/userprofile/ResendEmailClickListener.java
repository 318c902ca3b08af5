/*
 * Asks the SDK to send the verification email again; the later reply goes to ResendEmailCallback
 * and the immediate return value to the activity's handleError.
 */
package com.privatro.datamall.page.userprofile;

import android.view.View;

import com.privatro.dmsdk.callback.AuthController;

final class ResendEmailClickListener implements View.OnClickListener {
    /**
     * Holds the activity.
     */
    final EmailVerifyActivity activity;

    /**
     * Constructor for ResendEmailClickListener class.
     *
     * @param activity The activity
     */
    ResendEmailClickListener(final EmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ResendEmailCallback reads the activity through this listener, which is why the field is
        // package-visible.
        int sdkResp = AuthController.getInstance()
            .startEmailVerification(new ResendEmailCallback(this));
        this.activity.handleError(sdkResp);
    }
}
