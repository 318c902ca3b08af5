package com.privatro.datamall.page.userprofile;

import android.content.Intent;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Click listener of "Verify SIM" element in user profile page
 * 
 */
final class VerifySimClickListener implements View.OnClickListener {

	private UserProfileFragment fragment;

	VerifySimClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// While a plan is held, a warning dialog comes up. With no profile info or no plan, the
		// verify screen opens instead.
		if(fragment.profileInfo != null && fragment.profileInfo.hasPlan()){
			new SweetAlertDialog(fragment.getActivity(), 3)
			.setTitleText(fragment.getString(R.string.verify_sim_cancel_title))
			.setContentText(fragment.getString(R.string.verify_sim_cancel))
			.setConfirmClickListener(new VerifySimCancelListener(this)).show();
		}else{
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), ChangeVerifyPhoneNumberActivity.class);
			// Type 1 opens ChangeVerifyPhoneNumberActivity in SIM verification mode. Type 0 would
			// mean changing the number.
			intent.putExtra("type", 1);
			fragment.startActivity(intent);
		}
	}
}
