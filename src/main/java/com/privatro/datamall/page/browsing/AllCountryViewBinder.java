/*
 * Custom binder for a SimpleCursorAdapter, holding the AllCountryListFragment it was built for. It
 * handles only the view whose id is imageView, and hides it. It returns false for every other
 * view, so the adapter binds those itself.
 */
package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.privatro.ctm.sdkdatamall.R;

final class AllCountryViewBinder implements SimpleCursorAdapter.ViewBinder {
    private AllCountryListFragment fragment;

    AllCountryViewBinder(AllCountryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        if(view.getId() == R.id.imageView) {
            ImageView imageView = (ImageView)view;
            this.fragment.getActivity();
            cursor.getString(columnIndex).toLowerCase();
            imageView.setVisibility(View.GONE);
            return true;
        }

        return false;
    }
}
