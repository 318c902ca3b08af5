/*
 * Launches PlanFilterActivity for result with request code 1, passing the list's current sort,
 * plan type and category as enum ordinals.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    private PlanListActivity activity = null;

    FilterClickListener(PlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, PlanFilterActivity.class);
        // The country extras are added only when a country filter is set, so otherwise the filter
        // screen gets no country_filter key.
        if (activity.countryIso != null) {
            intent.putExtra("country_filter", activity.countryIso);
            intent.putExtra("country_name", activity.countryName);
        }
        intent.putExtra("sorting", activity.sortingOption.ordinal());
        intent.putExtra("plantype", activity.planFilter.ordinal());
        intent.putExtra("category", activity.category.ordinal());

        activity.startActivityForResult(intent, 1);
    }
}
