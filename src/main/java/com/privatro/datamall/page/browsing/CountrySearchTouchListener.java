package com.privatro.datamall.page.browsing;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the search field and hides the result list when a touch ends on the field's right-hand
 * drawable.
 */
final class CountrySearchTouchListener implements View.OnTouchListener {
    private CountrySearchActivity activity;

    CountrySearchTouchListener(CountrySearchActivity countrySearchActivity) {
        this.activity = countrySearchActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch released on the right compound drawable clears the search field
        if (motionEvent.getAction() != MotionEvent.ACTION_UP || motionEvent.getRawX() < this.activity.searchEditText.getRight() - this.activity.searchEditText.getCompoundDrawables()[2].getBounds().width()) {
            // Example: with getRight() at 1000 and a drawable 60 wide, a release at raw x 940 or
            // more clears the field. Anything else is passed on by returning false.
            return false;
        }
        // Setting the text to "" also triggers CountrySearchTextWatcher.
        this.activity.searchEditText.setText("");
        this.activity.searchResultLayout.setVisibility(View.GONE);
        // The touch is consumed so the field does not also handle it.
        return true;
    }
}
