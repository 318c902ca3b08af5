package com.privatro.datamall.page.transaction;

import android.view.View;

/**
 * This click opens nothing; it only attaches OpenCalendarClickListener to changeDateButton, and
 * only when checkCanChangeDate() passes.
 */
final class ChangePlanClickListener implements View.OnClickListener {
	final TransactionPlanDetailActivity activity;

	ChangePlanClickListener(TransactionPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.checkCanChangeDate()) {
			activity.changeDateButton.setOnClickListener(new OpenCalendarClickListener(this));
		}
	}
}
