package com.privatro.datamall.page.browsing;

import android.view.KeyEvent;
import android.view.View;

/**
 * Runs the country search when Enter is pressed in the attached view.
 */
final class CountrySearchKeyListener implements View.OnKeyListener {
    private CountrySearchActivity activity;

    CountrySearchKeyListener(CountrySearchActivity countrySearchActivity) {
        this.activity = countrySearchActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key-down of Enter triggers a search, so the matching key-up does not run it
        // again. Returning false leaves every other key to normal handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        CountrySearchActivity.searchKeyword(this.activity);
        // Returning true consumes the Enter press.
        return true;
    }
}
