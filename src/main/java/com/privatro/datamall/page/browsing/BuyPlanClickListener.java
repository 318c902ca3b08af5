package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Buy button of the plan detail screen.
 */
final class BuyPlanClickListener implements View.OnClickListener {
    private PlanDetailActivity activity;

    BuyPlanClickListener(PlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.buyPlan();
    }
}
