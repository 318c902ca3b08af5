package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Closes PlanCategoriesActivity when the attached view is clicked.
 */
final class PlanCategoriesCloseListener implements View.OnClickListener {
    private PlanCategoriesActivity activity;

    PlanCategoriesCloseListener(PlanCategoriesActivity planCategoriesActivity) {
        this.activity = planCategoriesActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
