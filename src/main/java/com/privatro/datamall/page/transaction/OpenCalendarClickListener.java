/*
 * Opens TransactionChangeCalenderActivity with the selected plan and plan object. It reaches the
 * detail activity through its ChangePlanClickListener, which has already passed
 * checkCanChangeDate().
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;
import android.view.View;

final class OpenCalendarClickListener implements View.OnClickListener {
	private ChangePlanClickListener owner;

	OpenCalendarClickListener(ChangePlanClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent changePlanIntent = new Intent(owner.activity, TransactionChangeCalenderActivity.class);
		changePlanIntent.putExtra("selectedPlanObject", owner.activity.selectedPlan);
		changePlanIntent.putExtra("planObject", owner.activity.plan);
		owner.activity.startActivity(changePlanIntent);
	}
}
