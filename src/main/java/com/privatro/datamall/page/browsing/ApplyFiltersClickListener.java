/*
 * Packs PlanFilterActivity's current country, sort, plan-type and category choices into a result
 * Intent, returns it with RESULT_OK and closes the screen.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ApplyFiltersClickListener implements View.OnClickListener {

    private PlanFilterActivity activity;


    ApplyFiltersClickListener(PlanFilterActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("country_filter", activity.countryFilter);
        intent.putExtra("country_filter_name", activity.countryFilterName);
        // The enums are sent as ordinals, so the receiver must map them back with the same
        // constant order; reordering an enum changes what a stored number means.
        intent.putExtra("sorting", activity.sorting.ordinal());
        intent.putExtra("plantype", activity.planType.ordinal());
        intent.putExtra("category", activity.category.ordinal());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
