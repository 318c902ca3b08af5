package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Handles a tap on a search result. It returns a single-country PlanListActivity intent as this
 * activity's result, then closes the search screen.
 */
final class CountrySearchItemClickListener implements AdapterView.OnItemClickListener {
    private CountrySearchActivity activity;

    CountrySearchItemClickListener(CountrySearchActivity countrySearchActivity) {
        this.activity = countrySearchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, PlanListActivity.class);
        // The filter comes from the tapped row's countrycode text.
        intent.putExtra("country_filter", ((TextView) view.findViewById(R.id.countrycode)).getText().toString());
        // Put as the ordinal int, which the plan list reads.
        intent.putExtra("category", PlanCategory.SINGLE_COUNTRY.ordinal());
        intent.putExtra("isPurchasePage", true);
        boolean asResult = this.activity.asResult;
        // The result is set for the caller with RESULT_OK. finish lets the caller receive it.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
