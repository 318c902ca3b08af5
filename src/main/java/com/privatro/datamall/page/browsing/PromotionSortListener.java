package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Selecting this sort sets the activity's category to PROMOTION, then calls access$2900 on the
 * same activity.
 */
final class PromotionSortListener implements View.OnClickListener {

    private SnsBindingAdapter holder;


    PromotionSortListener(SnsBindingAdapter holder) {
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        // The category is assigned before access$2900 runs, so that call already sees PROMOTION.
        holder.activity.selectedCategory = PlanCategory.PROMOTION;
        PlanCategoriesActivity.access$2900(holder.activity);
    }

}
