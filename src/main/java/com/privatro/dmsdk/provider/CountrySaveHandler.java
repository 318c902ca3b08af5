/*
 * Replaces the country table with a network country list. CountrySaver starts a delete on this
 * handler. When the delete completes, onDeleteComplete turns each entry of response.countries into
 * a row, queues its insert on a CountryInsertHandler bound to the second resolver and then
 * notifies observers of the country URI. No completion is reported back to the caller.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.ListCountryResponseObject;

final class CountrySaveHandler extends AsyncQueryHandler {

    private ListCountryResponseObject response;

    private ContentResolver resolver;

    /**
     * cr runs the delete; cr2 runs the inserts and the change notification.
     */
    CountrySaveHandler(ContentResolver cr, ContentResolver cr2, ListCountryResponseObject responseObject) {
        super(cr);
        this.resolver = cr2;
        this.response = responseObject;
    }

    @Override
    protected final void onDeleteComplete(int token, Object cookie, int deleteCount) {
        CountryInsertHandler insertHandler = new CountryInsertHandler(this, resolver);
        for (int i = 0; i < response.countries.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("continent", response.countries.get(i).continent);
            values.put("countryMCC", response.countries.get(i).countryCode);
            values.put("countryiso", response.countries.get(i).countryIso);
            values.put("countryname", response.countries.get(i).countryName);
            values.put("englishname", response.countries.get(i).englishName);
            values.put("countryprefix", response.countries.get(i).countryPrefix);
            values.put("description", response.countries.get(i).description);
            values.put("image", response.countries.get(i).image);
            values.put("timestamp", response.countries.get(i).timestamp);
            // Every country row saved from the network gets status 1.
            values.put("status", 1);
            // Every insert uses token 1, so the token cannot tell their completions apart.
            insertHandler.startInsert(1, null, CountryColumns.contentUri, values);
        }
        // Sent right after the inserts are queued, not after they finish.
        resolver.notifyChange(CountryColumns.contentUri, null);
    }
}
