/*
 * Handles a tap on a category row. A row tagged with an Enterprise selects the ENTERPRISE category
 * with that enterprise's id and name, then returns the choice.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;
import android.widget.AdapterView;

import com.privatro.datamall.data.Enterprise;

final class PlanCategoriesItemClickListener implements AdapterView.OnItemClickListener {
    private PlanCategoriesActivity activity;

    PlanCategoriesItemClickListener(PlanCategoriesActivity planCategoriesActivity) {
        this.activity = planCategoriesActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Rows whose tag is not an Enterprise are ignored here.
        if (view.getTag() instanceof Enterprise) {
            Enterprise enterprise = (Enterprise) view.getTag();
            // These are set first so they are in place when returnSelectedCategory runs.
            this.activity.enterpriseId = enterprise.enterpriseId;
            this.activity.enterpriseName = enterprise.enterpriseName;
            // The category is set after the id and name, and all three are read once
            // returnSelectedCategory runs.
            this.activity.selectedCategory = PlanCategory.ENTERPRISE;
            PlanCategoriesActivity.returnSelectedCategory(this.activity);
        }
    }
}
