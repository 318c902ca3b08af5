/*
 * Returns the tapped row's country code to the activity hosting CountryListFragment with
 * RESULT_OK, then finishes that activity.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

final class CountryListItemClickListener implements AdapterView.OnItemClickListener {

    private CountryListFragment fragment;


    CountryListItemClickListener(CountryListFragment countryListFragment) {
        fragment = countryListFragment;
    }


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The code is read back from the row's countrycode text view, which the adapter fills from
        // the countryiso column; the position and id are not used.
        intent.putExtra("country_filter", ((TextView) view.findViewById(R.id.countrycode)).getText().toString());
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

}
