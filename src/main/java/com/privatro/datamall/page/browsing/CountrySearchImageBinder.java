package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Custom binding for country search rows. It hides the flag image and passes both name columns
 * through CountrySearchActivity.highlightKeyword.
 */
final class CountrySearchImageBinder implements SimpleCursorAdapter.ViewBinder {
    private CountrySearchActivity activity;

    CountrySearchImageBinder(CountrySearchActivity countrySearchActivity) {
        this.activity = countrySearchActivity;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int i) {
        // Returning true tells SimpleCursorAdapter the view is already bound, so its default
        // binding is skipped.
        if (view.getId() == R.id.imageView) {
            ImageView imageView = (ImageView) view;
            cursor.getString(i).toLowerCase();
            imageView.setVisibility(View.GONE);
            return true;
        }
        // The Chinese and English names are each wrapped by highlightKeyword before display.
        if (view.getId() == R.id.countryNameZh) {
            ((TextView) view).setText(CountrySearchActivity.highlightKeyword(this.activity, cursor.getString(i)));
            return true;
        }
        if (view.getId() == R.id.countryNameEn) {
            ((TextView) view).setText(CountrySearchActivity.highlightKeyword(this.activity, cursor.getString(i)));
            return true;
        }
        // Any other view, such as countrycode, falls back to the adapter's default binding from
        // its cursor column.
        return false;
    }
}
