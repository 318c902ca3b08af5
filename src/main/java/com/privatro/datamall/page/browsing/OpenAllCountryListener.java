/*
 * On click, starts AllCountryListFragmentActivity for a result from PopularCountryGridActivity,
 * using request code 23487 so the reply can be told apart in onActivityResult.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;

final class OpenAllCountryListener implements View.OnClickListener {
    private PopularCountryGridActivity activity;

    OpenAllCountryListener(PopularCountryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, AllCountryListFragmentActivity.class);
        this.activity.startActivityForResult(intent, 23487);
    }
}
