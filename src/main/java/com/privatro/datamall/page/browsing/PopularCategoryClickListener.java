/*
 * Header-row listener that stores PlanCategory.POPULAR in the adapter's activity and then calls
 * returnSelectedCategory with that activity.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class PopularCategoryClickListener implements View.OnClickListener {
    private PlanCategoriesAdapter adapter;

    PopularCategoryClickListener(PlanCategoriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.selectedCategory = PlanCategory.POPULAR;
        PlanCategoriesActivity.returnSelectedCategory(this.adapter.activity);
    }
}
