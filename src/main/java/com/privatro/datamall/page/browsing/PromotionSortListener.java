package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Selecting this sort sets the activity's category to PROMOTION, then calls returnSelectedCategory on the
 * same activity.
 */
final class PromotionSortListener implements View.OnClickListener {

    private SnsBindingAdapter holder;


    PromotionSortListener(SnsBindingAdapter holder) {
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        // The category is assigned before returnSelectedCategory runs, so that call already sees PROMOTION.
        holder.activity.selectedCategory = PlanCategory.PROMOTION;
        PlanCategoriesActivity.returnSelectedCategory(holder.activity);
    }

}
