/*
 * Checks that the activity's emailField is not empty, then submits its text with
 * proceedEmailVerification. The SDK's later answer arrives in EmailVerifyCallback, while the
 * immediate return value goes to the activity's handleError.
 */
package com.privatro.datamall.page.userprofile;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;

final class EmailVerifyClickListener implements View.OnClickListener {
    /**
     * Holds the activity.
     */
    private EmailVerifyActivity activity;

    /**
     * Constructor for EmailVerifyClickListener class.
     *
     * @param activity The activity
     */
    EmailVerifyClickListener(EmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EmailVerifyActivity activity = this.activity;
        int emailTextLength = activity.emailField.getText().toString().length();

        boolean validForm = true;
        // An empty field shows the forgot_enter text joined to the title_verify_code text in
        // errorText and stops; a non-empty field first hides any earlier error.
        if (emailTextLength == 0) {
            activity.errorText.setText(activity.getStringRes(R.string.forgot_enter)
                + activity.getStringRes(R.string.title_verify_code));
            activity.errorText.setVisibility(View.VISIBLE);
            validForm = false;
        } else {
            activity.errorText.setVisibility(View.GONE);
        }

        if (validForm) {
            activity = this.activity;
            int resultCode = AuthController
                .getInstance().proceedEmailVerification(activity.emailField.getText().toString(), new EmailVerifyCallback(activity));
            activity.handleError(resultCode);
        }
    }
}
