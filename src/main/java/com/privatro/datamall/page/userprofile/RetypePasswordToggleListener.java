package com.privatro.datamall.page.userprofile;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Switches the retype password field between plain and masked text on each tap and swaps the eye
 * icon to match.
 */
final class RetypePasswordToggleListener implements View.OnClickListener {

	private ChangePasswordActivity activity;
	
	RetypePasswordToggleListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The activity flag holds the current state. It must be flipped in each branch so the next
		// tap goes the other way.
		if (activity.retypePasswordVisible) {
			activity.retypePasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.retypePasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked,
					0);
			activity.retypePasswordVisible = false;
		} else {
			activity.retypePasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.retypePasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye,
					0);
			activity.retypePasswordVisible = true;
		}
	}
	
}
