package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.privatro.ctm.sdkdatamall.R;

/**
 * A SimpleCursorAdapter for country search results that holds a reference to its
 * CountrySearchActivity.
 */
public final class CountrySearchCursorAdapter extends SimpleCursorAdapter {
    private CountrySearchActivity activity;

    public CountrySearchCursorAdapter(CountrySearchActivity countrySearchActivity, Context context, int i, Cursor cursor, String[] strArr, int[] iArr, int i2) {
        // The layout is fixed as list_item_all_country, and the adapter starts with a null cursor
        // and flags 0. Rows appear only once a cursor is set on it later.
        super(context, R.layout.list_item_all_country, null, strArr, iArr, 0);
        this.activity = countrySearchActivity;
    }
}
