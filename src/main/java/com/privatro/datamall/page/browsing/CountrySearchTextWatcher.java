package com.privatro.datamall.page.browsing;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reruns the country search after every edit to the search text.
 */
final class CountrySearchTextWatcher implements TextWatcher {
    private CountrySearchActivity activity;

    CountrySearchTextWatcher(CountrySearchActivity countrySearchActivity) {
        this.activity = countrySearchActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This fires for every change, including when CountrySearchTouchListener clears the field
        // with setText(""), so clearing also reruns the search.
        CountrySearchActivity.searchKeyword(this.activity);
    }
}
