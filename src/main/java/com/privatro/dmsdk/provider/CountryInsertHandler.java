/*
 * Runs the country inserts queued by CountrySaveHandler and keeps a reference to it, but overrides
 * no completion callback.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class CountryInsertHandler extends AsyncQueryHandler {

    private CountrySaveHandler parent;

    CountryInsertHandler(CountrySaveHandler handler, ContentResolver cr) {
        super(cr);
        this.parent = handler;
    }
}
