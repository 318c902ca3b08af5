package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Handles a tap on a popular-country grid item. It starts PlanListActivity for the single country
 * named in that item's countryCodeTextView.
 */
final class PopularCountryGridItemClickListener implements AdapterView.OnItemClickListener {
    private PopularCountryGridActivity activity;

    PopularCountryGridItemClickListener(PopularCountryGridActivity popularCountryGridActivity) {
        this.activity = popularCountryGridActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, PlanListActivity.class);
        // The filter is the code text shown in the tapped item, so that view must hold the ISO
        // code.
        intent.putExtra("country_filter", ((TextView) view.findViewById(R.id.countryCodeTextView)).getText().toString());
        intent.putExtra("category", PlanCategory.SINGLE_COUNTRY.ordinal());
        intent.putExtra("isPurchasePage", true);
        // The plan list is started directly, not returned as a result.
        this.activity.startActivity(intent);
    }
}
