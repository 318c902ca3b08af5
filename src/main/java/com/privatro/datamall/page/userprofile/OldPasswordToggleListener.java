package com.privatro.datamall.page.userprofile;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Switches the old password field between plain and masked text on each tap and swaps the eye icon
 * to match.
 */
final class OldPasswordToggleListener implements View.OnClickListener {

	private ChangePasswordActivity activity;
	
	OldPasswordToggleListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The activity flag holds the current state. It must be flipped here so the next tap goes
		// the other way.
		if (activity.oldPasswordVisible) {
			activity.oldPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.oldPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_blocked,
					0);
			activity.oldPasswordVisible = false;
		} else {
			activity.oldPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.oldPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye,
					0);
			activity.oldPasswordVisible = true;
		}
	}

}
