/*
 * A SimpleCursorAdapter for the country picker list that holds a reference to its
 * AllCountryListFragment.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.privatro.ctm.sdkdatamall.R;

final class CountryPickCursorAdapter extends SimpleCursorAdapter {
    private AllCountryListFragment fragment;

    public CountryPickCursorAdapter(AllCountryListFragment allCountryListFragment, Context context, int i, Cursor cursor, String[] strArr, int[] iArr, int i2) {
        // The layout is fixed as list_item_all_country, and the adapter starts with a null cursor
        // and flags 0. Rows appear only once a cursor is set on it later.
        super(context, R.layout.list_item_all_country, null, strArr, iArr, 0);
        this.fragment = allCountryListFragment;
    }
}
