/*
 * Starts CountrySearchActivity for a result, with the extra as_result set to true; the answer
 * returns to PlanFilterCountryFragmentActivity's onActivityResult under request code 3453.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;

final class CountrySearchClickListener implements View.OnClickListener {

    private PlanFilterCountryFragmentActivity activity;


    CountrySearchClickListener(PlanFilterCountryFragmentActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CountrySearchActivity.class);
        intent.putExtra("as_result", true);
        activity.startActivityForResult(intent, 3453);
    }

}
