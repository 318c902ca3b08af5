package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Selecting this sort sets the activity's category to POPULAR, then calls returnSelectedCategory on the same
 * activity.
 */
final class PopularSortListener implements View.OnClickListener {

    private SnsBindingAdapter holder;


    PopularSortListener(SnsBindingAdapter holder) {
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        // The category is assigned before returnSelectedCategory runs, so that call already sees POPULAR.
        holder.activity.selectedCategory = PlanCategory.POPULAR;
        PlanCategoriesActivity.returnSelectedCategory(holder.activity);
    }

}
