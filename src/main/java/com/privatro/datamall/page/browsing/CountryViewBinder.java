/*
 * Takes over the binding of only the image view in CountryListFragment's SimpleCursorAdapter and
 * hides it; every other view is left to the adapter's default text binding.
 */
package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.privatro.ctm.sdkdatamall.R;

final class CountryViewBinder implements SimpleCursorAdapter.ViewBinder {

    private CountryListFragment fragment;


    CountryViewBinder(CountryListFragment countryListFragment) {
        fragment = countryListFragment;
    }


    @Override
    public final boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        if (view.getId() != R.id.imageView) {
            // Returning false tells SimpleCursorAdapter to bind this view itself.
            return false;
        }

        // The flag image is kept hidden in this list
        ImageView imageView = (ImageView) view;
        fragment.getActivity();
        cursor.getString(columnIndex).toLowerCase();
        imageView.setVisibility(View.GONE);
        return true;
    }

}
