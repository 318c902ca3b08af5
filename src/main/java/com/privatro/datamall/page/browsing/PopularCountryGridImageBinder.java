package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.privatro.ctm.sdkdatamall.R;

/**
 * A SimpleCursorAdapter binder for the popular-country grid that hides the countryPic image and
 * leaves the other views to default binding.
 */
final class PopularCountryGridImageBinder implements SimpleCursorAdapter.ViewBinder {
    private PopularCountryGridActivity activity;

    PopularCountryGridImageBinder(PopularCountryGridActivity popularCountryGridActivity) {
        this.activity = popularCountryGridActivity;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int i) {
        if (view.getId() == R.id.countryPic) {
            ImageView imageView = (ImageView) view;
            cursor.getString(i).toLowerCase();
            // The image is hidden, and returning true stops the adapter from binding the column
            // into it.
            imageView.setVisibility(View.GONE);
            return true;
        }
        // False lets SimpleCursorAdapter bind every other view from its cursor column.
        return false;
    }
}
