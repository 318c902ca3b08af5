/*
 * Adapts the country cursor for CountryListFragment's ListView. It always inflates
 * list_item_all_country_blur_theme and starts with no cursor and flags 0, so rows appear only
 * after the fragment calls changeCursor.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.privatro.ctm.sdkdatamall.R;

final class CountryCursorAdapter extends SimpleCursorAdapter {

    private CountryListFragment fragment;


    public CountryCursorAdapter(CountryListFragment countryListFragment, Context context, int layout,
                                Cursor c, String[] from, int[] to, int flags) {
        super(context, R.layout.list_item_all_country_blur_theme, null, from, to, 0);
        fragment = countryListFragment;
    }

}
