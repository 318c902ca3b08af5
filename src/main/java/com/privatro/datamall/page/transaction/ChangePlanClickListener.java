/*
 * Entry point for changing a plan's date from the detail screen; reusing OpenCalendarClickListener
 * keeps the calendar Intent's extras built in one place.
 */
package com.privatro.datamall.page.transaction;

import android.view.View;

/**
 * Opens the calendar through OpenCalendarClickListener, only when checkCanChangeDate() passes.
 */
final class ChangePlanClickListener implements View.OnClickListener {
	final TransactionPlanDetailActivity activity;

	ChangePlanClickListener(TransactionPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.checkCanChangeDate()) {
			new OpenCalendarClickListener(this).onClick(v);
		}
	}
}
