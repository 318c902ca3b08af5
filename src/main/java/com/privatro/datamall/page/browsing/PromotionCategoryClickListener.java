/*
 * Header-row listener that stores PlanCategory.PROMOTION in the adapter's activity and then calls
 * returnSelectedCategory with that activity.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class PromotionCategoryClickListener implements View.OnClickListener {
    private PlanCategoriesAdapter adapter;

    PromotionCategoryClickListener(PlanCategoriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.selectedCategory = PlanCategory.PROMOTION;
        PlanCategoriesActivity.returnSelectedCategory(this.adapter.activity);
    }
}
