package com.privatro.datamall.page.browsing;

import android.view.View;

final class AllCategoryClickListener implements View.OnClickListener {
    private PlanCategoriesAdapter adapter;

    AllCategoryClickListener(PlanCategoriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The category is set before returnSelectedCategory, which is passed only the activity.
        this.adapter.activity.selectedCategory = PlanCategory.ALL;
        PlanCategoriesActivity.returnSelectedCategory(this.adapter.activity);
    }
}
