package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;

import com.privatro.dmsdk.callback.AuthController;

/**
 * Opens PlanListActivity for the single country stored in locatedCountryCode when the attached
 * view is clicked.
 */
final class PopularCountryGridPlanClickListener implements View.OnClickListener {
    private PopularCountryGridActivity activity;

    PopularCountryGridPlanClickListener(PopularCountryGridActivity popularCountryGridActivity) {
        this.activity = popularCountryGridActivity;
    }

    @Override
    public final void onClick(View view) {
        if (AuthController.getInstance().isLoggedIn()) {
            AuthController.getInstance().getSession();
        }
        Intent intent = new Intent(this.activity, PlanListActivity.class);
        // The filter is whatever PopularCountryGridLocationListener last wrote to
        // locatedCountryCode. That can be null when the location lookup found no country.
        intent.putExtra("country_filter", this.activity.locatedCountryCode);
        intent.putExtra("category", PlanCategory.SINGLE_COUNTRY.ordinal());
        intent.putExtra("isPurchasePage", true);
        // The plan list is started directly, not returned as a result.
        this.activity.startActivity(intent);
    }
}
