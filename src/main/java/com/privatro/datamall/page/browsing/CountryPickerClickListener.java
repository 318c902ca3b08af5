/*
 * Opens PlanFilterCountryCTMActivity from PlanFilterActivity for a result under request code 2, so
 * the chosen country_filter comes back under that code.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;

final class CountryPickerClickListener implements View.OnClickListener {

    private PlanFilterActivity activity;


    CountryPickerClickListener(PlanFilterActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, PlanFilterCountryCTMActivity.class);
        activity.startActivityForResult(intent, 2);
    }

}
