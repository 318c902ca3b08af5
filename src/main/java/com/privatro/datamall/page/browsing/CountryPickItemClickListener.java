/*
 * Handles a tap on a country row in AllCountryListFragment. It builds a PlanListActivity intent
 * for that single country and hands it back to the caller as the activity result, rather than
 * starting that screen.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;

final class CountryPickItemClickListener implements AdapterView.OnItemClickListener {
    private AllCountryListFragment fragment;

    CountryPickItemClickListener(AllCountryListFragment allCountryListFragment) {
        this.fragment = allCountryListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (AuthController.getInstance().isLoggedIn()) {
            this.fragment.getActivity();
            AuthController.getInstance().getSession();
        } else {
            this.fragment.getActivity();
        }
        ((TextView) view.findViewById(R.id.countrycode)).getText().toString();
        Intent intent = new Intent(this.fragment.getActivity(), PlanListActivity.class);
        // The filter is the text of the row's countrycode view, so that view must hold the code
        // string.
        intent.putExtra("country_filter", ((TextView) view.findViewById(R.id.countrycode)).getText().toString());
        // SINGLE_COUNTRY goes as its ordinal int, as the grid listeners send it and the plan list
        // reads it.
        intent.putExtra("category", PlanCategory.SINGLE_COUNTRY.ordinal());
        intent.putExtra("isPurchasePage", true);
        // The intent goes to whoever started this activity for a result, with RESULT_OK. finish
        // then closes the picker so the caller's result handler receives it.
        this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        this.fragment.getActivity().finish();
    }
}
